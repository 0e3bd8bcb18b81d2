/*
 * Checks that CheckUtil.checkUsername refuses each bad nickname with a PrilatoExcpt carrying the
 * message of the first rule it breaks, and returns true for a valid one.
 */
package com.prilato.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prilato.customClasses.PrilatoExcpt;

import org.junit.Test;

public class CheckUtilTest {

    /**
     * Returns the refusal message. fail throws, so the null return only satisfies the compiler.
     */
    private static String refusal(String nickname) {
        try {
            CheckUtil.checkUsername(nickname);
        } catch (PrilatoExcpt e) {
            return e.getMessage();
        }
        fail(nickname + " was accepted");
        return null;
    }

    @Test
    public void nicknameRuleRefusesInItsOrderAndAcceptsLettersDigitsUnderscoreAndDot() throws Exception {
        assertEquals("Polje ne sme biti prazno.", refusal(""));
        assertEquals("Ime ne može početi sa tačkom.", refusal(".ana"));
        assertEquals("Ime se ne može završiti sa tačkom.", refusal("ana."));
        // Digits and an underscore with no letter fail the letter rule before the character rule.
        assertEquals("Unesi minimum jedno slovo.", refusal("1234_5"));
        assertEquals("Dozvoljeni su slova, brojevi, donja crta i tačka.", refusal("ana marija"));
        // Non-ASCII letters such as đ and š count as letters.
        assertTrue(CheckUtil.checkUsername("đorđe_99.š"));
    }
}
