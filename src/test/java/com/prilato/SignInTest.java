package com.prilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void googleSignInRegistersTheUserAndOpensHome() {
        HomeActivity home = AppDriver.signInWithGoogle("ana.test@example.com", "Ana Test");
        assertEquals("ana.test@example.com", home.getUserMain().getMail());
        assertTrue(home.getUserMain().getId() > 0);
        System.out.println(AppDriver.visibleTexts(home.getWindow().getDecorView()));
    }
}
