/*
 * Robolectric tests of the shop flow: list, product details, cart, checkout and thank-you screen.
 * They check the texts shown, the Order kept through PrefUtil, and the orders recorded by
 * AppDriver.server(). The helpers chain the steps: openShop signs in and waits for the list,
 * addToCart goes through the details screen, toCheckout leaves from the cart footer, and fill
 * types the form. In both the shop list and the cart list, row 0 is a header and the last row a
 * footer, with products in between. Each test signs in with its own mail. Tests that count orders
 * read the count first, because earlier tests may have added to it.
 */
package com.prilato;

import static com.prilato.AppDriver.visibleTexts;
import static com.prilato.Jobs.row;
import static com.prilato.Jobs.started;
import static com.prilato.Jobs.tap;
import static com.prilato.Jobs.text;
import static com.prilato.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.model.Order;
import com.prilato.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Signs in with a fresh mail, taps the shop tab and waits until getMerch.php has filled the list. */
    private static RecyclerView openShop(String mail) {
        HomeActivity home = AppDriver.signInWithGoogle(mail, "Kupac Test");
        home.findViewById(R.id.shopBtn).performClick();
        AppDriver.waitUntil("the shop list", () -> {
            RecyclerView l = home.findViewById(R.id.listViewShopLayout);
            // More than two rows means at least one product between the header and the footer.
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 2;
        });
        return home.findViewById(R.id.listViewShopLayout);
    }

    /** From the shop: taps a product row, picks an amount (and a size) and adds it to the cart. */
    private static CartActivity addToCart(RecyclerView shop, int row, int plus, String size) {
        // Product rows start at 1, since row 0 is the header.
        row(shop, row).findViewById(R.id.shopCardItem).performClick();
        MerchDetailsActivity details = AppDriver.followTo(MerchDetailsActivity.class);
        // The amount starts at 1, so plus 1 gives 2, as the order test's "× 2" shows.
        for (int i = 0; i < plus; i++) details.findViewById(R.id.cardViewPlus).performClick();
        if (size != null) tap(details.findViewById(R.id.sizeChartLayout), size);
        else assertEquals(View.GONE, details.findViewById(R.id.sizeChartLayout).getVisibility());
        details.findViewById(R.id.addToCartBtn).performClick();
        return AppDriver.followTo(CartActivity.class);
    }

    private static RecyclerView cartList(CartActivity cart) {
        return cart.findViewById(R.id.cartListView);
    }

    private static View cartFooter(CartActivity cart) {
        RecyclerView list = cartList(cart);
        // The footer is always the cart list's last row.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    private static CheckoutActivity toCheckout(CartActivity cart) {
        cartFooter(cart).findViewById(R.id.checkoutBtn).performClick();
        return AppDriver.followTo(CheckoutActivity.class);
    }

    private static void fill(CheckoutActivity c, String... values) {
        // The values are taken in this order: name, mail, phone, zip code, city, address.
        int[] ids = {R.id.fullNameET, R.id.mailET, R.id.phoneET, R.id.zipCodeET, R.id.cityET, R.id.addressET};
        for (int i = 0; i < ids.length; i++) ((EditText) c.findViewById(ids[i])).setText(values[i]);
    }

    @Test
    public void browseTheShopToTheCart() {
        RecyclerView shop = openShop("kupac.lista@example.com");

        List<String> header = visibleTexts(row(shop, 0));
        assertTrue(header.toString(), header.contains("Prilato prodavnica"));
        // The countdown reads as days, hours, minutes and seconds, e.g. "3d 4h 5m 6s".
        assertTrue(header.toString(), header.get(header.size() - 1).matches("\\d+d \\d+h \\d+m \\d+s"));
        // The cart link is absent because the cart is still empty.
        assertFalse(header.contains("Pogledaj korpu"));
        TextView regular = row(shop, 1).findViewById(R.id.priceTxt);
        assertEquals(List.of("1.900 RSD", "1.500 RSD"), visibleTexts(row(shop, 1)));
        // The first price is the regular one, struck through next to the lower price.
        assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(List.of("900 RSD"), visibleTexts(row(shop, 2)));
        View footer = row(shop, 4);
        assertTrue(visibleTexts(footer).contains("Besplatna dostava za porudžbine veće od 3.000 RSD"));
        footer.findViewById(R.id.termsTxt).performClick();
        Intent terms = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.brainquiz.example/shop/uslovi", terms.getDataString());
        footer.findViewById(R.id.contactTxt).performClick();
        // The contact link starts a chooser that wraps the SEND intent.
        Intent contact = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, contact.getAction());
        assertEquals("info@brainquiz.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        row(shop, 1).findViewById(R.id.shopCardItem).performClick();
        MerchDetailsActivity details = AppDriver.followTo(MerchDetailsActivity.class);
        View page = details.findViewById(R.id.rootScrollViewLayout);
        AppDriver.waitUntil("the picture", () -> details.findViewById(R.id.productImgLayout).getVisibility() == View.GONE);
        assertTrue(visibleTexts(page).containsAll(List.of("Prilato majica", "1.500 RSD", "Pamučna majica sa logom igre.", "S", "M", "L", "XL")));
        for (int i = 0; i < 6; i++) details.findViewById(R.id.cardViewPlus).performClick();
        details.findViewById(R.id.cardViewMinus).performClick();
        details.findViewById(R.id.cardViewMinus).performClick();
        // From 1, six plus taps and two minus taps give 3 only if the amount stops rising at 5:
        // 1→5, then 5→4→3. 3 × 1.500 = 4.500 RSD.
        assertEquals("3", text(details, R.id.amountNumTxt));
        assertEquals("4.500 RSD", text(details, R.id.priceForAmountTxt));
        // Turned (recreated), the screen stays on the same product.
        MerchDetailsActivity turned = Robolectric.buildActivity(MerchDetailsActivity.class, details.getIntent()).setup().recreate().get();
        assertFalse(turned.isFinishing());
        assertEquals("Prilato majica", text(turned, R.id.titleTxt));
        // Sizes count from 1 in the stored order: S=1, M=2, L=3, as getSizeChart and the order
        // test's sizeChart 3 show.
        tap(page, "M");
        details.findViewById(R.id.addToCartBtn).performClick();

        CartActivity cart = AppDriver.followTo(CartActivity.class);
        RecyclerView list = cartList(cart);
        assertEquals(List.of("Prilato majica (M)\n1.500 RSD", "3", "4.500 RSD"), visibleTexts(row(list, 1)));
        List<String> cartFooter = visibleTexts(cartFooter(cart));
        // 4.500 RSD is over the free-shipping limit, and the footer suggests another product.
        assertTrue(cartFooter.toString(), cartFooter.containsAll(List.of("Osvojili ste besplatnu dostavu", "Ukupno: 4.500 RSD", "Prilato šolja")));
        Order stored = PrefUtil.getOrderOrNull(cart);
        assertEquals(1, stored.getCartList().size());
        assertEquals(3, stored.getCartList().get(0).getAmount());
        assertEquals(2, stored.getCartList().get(0).getSizeChart());

        // Back from the cart: the details screen closes itself too, and the countdown runs on.
        AppDriver.pressBack(cart);
        assertTrue(cart.isFinishing());
        // Answers the cart request with CANCELED, after which the details screen finishes too.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(details.isFinishing());
        String left = ((TextView) row(shop, 0).findViewById(R.id.dueTxt)).getText().toString();
        AppDriver.sleep(1100);
        AppDriver.advance(2000);
        // Both a sleep and a looper advance run before the countdown text is reread.
        assertFalse(left.equals(((TextView) row(shop, 0).findViewById(R.id.dueTxt)).getText().toString()));

        // Back on the shop tab, its header leads to the stored cart.
        HomeActivity home = (HomeActivity) shop.getContext();
        home.findViewById(R.id.homeBtn).performClick();
        // Switching tabs rebuilds the shop list, so its header now sees the stored cart.
        home.findViewById(R.id.shopBtn).performClick();
        AppDriver.idle();
        RecyclerView again = home.findViewById(R.id.listViewShopLayout);
        View header2 = row(again, 0);
        assertTrue(visibleTexts(header2).containsAll(List.of("Imate proizvode u korpi", "Pogledaj korpu")));
        header2.findViewById(R.id.viewCartBtn).performClick();
        assertEquals(CartActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void changeTheCart() {
        RecyclerView shop = openShop("kupac.korpa@example.com");
        CartActivity cart = addToCart(shop, 2, 0, null);
        RecyclerView list = cartList(cart);
        List<String> footer = visibleTexts(cartFooter(cart));
        // 900 RSD is under the limit, so postage of 250 RSD is added.
        assertTrue(footer.toString(), footer.containsAll(List.of("Dodaj još proizvoda za besplatnu dostavu", "Poštarina: 250 RSD",
                "Ukupno: 900 RSD", "Prilato majica")));
        // Turned (recreated), the cart keeps its shipping limit and its suggestion.
        CartActivity turned = Robolectric.buildActivity(CartActivity.class, cart.getIntent()).setup().recreate().get();
        assertEquals(footer, visibleTexts(cartFooter(turned)));

        // The suggested item goes into the cart; the next one not in the cart is suggested.
        cartFooter(cart).findViewById(R.id.otherLayout).performClick();
        AppDriver.idle();
        assertEquals(List.of("Prilato majica (S)\n1.500 RSD", "1", "1.500 RSD"), visibleTexts(row(list, 2)));
        // 900 + 1.500 = 2.400 RSD, and the suggestion moves to the next product not in the cart.
        assertTrue(visibleTexts(cartFooter(cart)).containsAll(List.of("Ukupno: 2.400 RSD", "Prilato ranac")));

        // The amount dialog: plus saves at once, Zatvori closes, the list follows.
        row(list, 1).findViewById(R.id.bgItem).performClick();
        Dialog dialog = AppDriver.latestDialog();
        assertEquals("Prilato šolja", text(Jobs.root(dialog), R.id.titleTxt));
        assertEquals(View.GONE, dialog.findViewById(R.id.addOtherSizeChartBtn).getVisibility());
        dialog.findViewById(R.id.cardViewPlus).performClick();
        dialog.findViewById(R.id.cardViewPlus).performClick();
        dialog.findViewById(R.id.cardViewMinus).performClick();
        // 1 → 3 → 2, and each tap is stored at once, as the next line checks.
        assertEquals("2", text(Jobs.root(dialog), R.id.amountNumTxt));
        assertEquals(2, PrefUtil.getOrderOrNull(cart).getCartList().get(0).getAmount());
        dialog.findViewById(R.id.blueItem).performClick();
        // Gives the dialog time to close before its state is checked.
        AppDriver.advance(200);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Prilato šolja\n900 RSD", "2", "1.800 RSD"), visibleTexts(row(list, 1)));
        // 2 × 900 + 1.500 = 3.300 RSD, over the limit, so shipping becomes free.
        assertTrue(visibleTexts(cartFooter(cart)).containsAll(List.of("Osvojili ste besplatnu dostavu", "Ukupno: 3.300 RSD")));

        // A sized item offers another size, which opens its details.
        row(list, 2).findViewById(R.id.bgItem).performClick();
        dialog = AppDriver.latestDialog();
        assertEquals("Prilato majica (S)", text(Jobs.root(dialog), R.id.titleTxt));
        dialog.findViewById(R.id.addOtherSizeChartBtn).performClick();
        Intent other = AppDriver.nextStarted();
        assertEquals(MerchDetailsActivity.class.getName(), other.getComponent().getClassName());
        // The details screen gets the product as its "intentExtraMerch" text.
        assertTrue(other.getStringExtra("intentExtraMerch").contains("Prilato majica"));

        // Ukloni removes the item.
        dialog.findViewById(R.id.redItem).performClick();
        AppDriver.advance(200);
        // Three rows: the header, one item and the footer.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, PrefUtil.getOrderOrNull(cart).getCartList().size());

        // An emptied cart refuses the checkout.
        row(list, 1).findViewById(R.id.bgItem).performClick();
        AppDriver.latestDialog().findViewById(R.id.redItem).performClick();
        AppDriver.advance(200);
        // With no items left, the header row shows the empty-cart text.
        assertTrue(visibleTexts(row(list, 0)).contains("Korpa je prazna"));
        cartFooter(cart).findViewById(R.id.checkoutBtn).performClick();
        assertEquals("Korpa je prazna", toast());
        // Checkout was refused, so no activity was started.
        assertNull(started());
    }

    @Test
    public void orderGoesToTheServerAndThanksTheUser() {
        RecyclerView shop = openShop("kupac.porudzbina@example.com");
        int userId = ((HomeActivity) shop.getContext()).getUserMain().getId();
        int before = AppDriver.server().orders().size();
        // Row 1 with one extra tap and size L gives 2 × 1.500 = 3.000 RSD.
        CheckoutActivity checkout = toCheckout(addToCart(shop, 1, 1, "L"));

        assertTrue(visibleTexts(checkout.findViewById(R.id.yourOrderLayout)).containsAll(List.of("Prilato majica (L)  × 2", "3.000 RSD")));
        // At 3.000 RSD no postage is charged.
        assertEquals("• Iznos korpe: 3.000 RSD\n• Poštarina: 0 RSD\n• PDV je uračunat u cenu",
                text(checkout, R.id.detailsOrderTxt));
        assertEquals("Sve ukupno: 3.000 RSD", text(checkout, R.id.yourOrderTotalTxt));
        fill(checkout, "Petar Kupac", "petar.kupac@example.com", "0601234567", "11000", "Beograd", "Knez Mihailova 1");
        checkout.findViewById(R.id.placeOrderBtn).performClick();

        ThankYouActivity thanks = AppDriver.followTo(ThankYouActivity.class);
        assertTrue(visibleTexts(thanks).contains("Hvala na porudžbini!"));
        List<Map<String, Object>> orders = AppDriver.server().orders();
        assertEquals(before + 1, orders.size());
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(userId, ((Number) order.get("userId")).intValue());
        Map<?, ?> user = (Map<?, ?>) order.get("user");
        assertEquals("Petar Kupac", user.get("fullName"));
        assertEquals("petar.kupac@example.com", user.get("mail"));
        assertEquals("Knez Mihailova 1", user.get("address"));
        // One line holding the product's id, the amount 2 and sizeChart 3 for L.
        assertEquals(List.of(Map.of("id", 1, "amount", 2, "sizeChart", 3)), order.get("lines"));
        // After the order, the current cart is cleared and the order moves into the history.
        assertNull(PrefUtil.getOrderOrNull(thanks));
        assertEquals(1, PrefUtil.getOrderHistory(thanks).size());

        thanks.onBackPressed();
        // Both back and the button lead to a new HomeActivity.
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        thanks.findViewById(R.id.goHomeBtn).performClick();
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void checkoutRefusesAnEmptyFieldOrABadMailAndKeepsTheDetails() {
        RecyclerView shop = openShop("kupac.provera@example.com");
        int before = AppDriver.server().orders().size();
        CartActivity cart = addToCart(shop, 2, 0, null);
        CheckoutActivity checkout = toCheckout(cart);
        // 900 RSD for the item plus 250 RSD postage gives 1.150 RSD.
        assertEquals("Sve ukupno: 1.150 RSD", text(checkout, R.id.yourOrderTotalTxt));

        // An address of only a space counts as empty.
        fill(checkout, "Mila Kupac", "mila.kupac@example.com", "0601234567", "21000", "Novi Sad", " ");
        checkout.findViewById(R.id.placeOrderBtn).performClick();
        assertEquals("Popunite sva polja", toast());

        // A mail without a dot after the at sign is refused.
        fill(checkout, "Mila Kupac", "mila.kupac@example", "0601234567", "21000", "Novi Sad", "Zmaj Jovina 2");
        checkout.findViewById(R.id.placeOrderBtn).performClick();
        assertEquals("Unesite validnu email adresu", toast());
        AppDriver.idle();
        assertNull(started());
        // Neither refusal sent an order to the server.
        assertEquals(before, AppDriver.server().orders().size());

        // The next checkout is prefilled with the details last entered.
        checkout.onBackPressed();
        CheckoutActivity again = toCheckout(cart);
        // The refused details were still kept, bad mail included.
        assertEquals("mila.kupac@example", text(again, R.id.mailET));
        assertEquals("Zmaj Jovina 2", text(again, R.id.addressET));
    }

    @Test
    public void failedOrderShowsItsErrorAndKeepsTheCart() {
        RecyclerView shop = openShop("kupac.greska@example.com");
        CheckoutActivity checkout = toCheckout(addToCart(shop, 3, 0, null));
        fill(checkout, "Iva Kupac", "iva.kupac@example.com", "0601234567", "18000", "Niš", "Obrenovićeva 3");
        // The server can't be reached: the stand-in answers 404 under another path.
        AppDriver.offline();
        // Declared outside try so the dialog can be used after the finally block.
        Dialog dialog;
        try {
            checkout.findViewById(R.id.placeOrderBtn).performClick();
            dialog = AppDriver.latestDialog();
            TextView title = dialog.findViewById(R.id.titleTxt);
            assertEquals("Čuvanje porudžbine...", title.getText().toString());
            // The progress title changes to an error text once the request fails.
            AppDriver.waitUntil("the order's error", () -> title.getText().toString().startsWith("Greška!"));
        } finally {
            // Runs even if an assertion fails, since this class has no @After that restores the
            // network.
            AppDriver.online();
        }
        View ok = dialog.findViewById(R.id.cancelTxt);
        // The error state shows the close button.
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());
        // A failed order keeps the cart and its single item.
        assertEquals(1, PrefUtil.getOrderOrNull(checkout).getCartList().size());
    }
}
