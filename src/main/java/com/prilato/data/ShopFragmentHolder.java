/*
 * Fetches the shop's merchandise from the server at most once per time window and otherwise
 * redraws the fragment from the cached list. On a successful or empty response it replaces the
 * cached list, updates the free-shipping limit, and reconciles the cart saved in preferences:
 * items no longer offered are removed, and the rest are refreshed from the new list. The saved
 * order is then written back and the fragment redrawn. startedGettingShop is the timestamp shared
 * between throttling and requests.
 */
package com.prilato.data;

import com.prilato.UnitClass;
import com.prilato.fragments.ShopFragment;
import com.prilato.interfaces.OnEmptyClickListener;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.Merch;
import com.prilato.model.Order;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragmentHolder {
    private ShopFragment shopFragment;
    private List<Merch> merchList;

    /**
     * Stays 0 until a response contains the key, and keeps its previous value if a later response
     * omits it.
     */
    private int freeShippingLimit = 0;

    /**
     * Starting at 0 makes the first doTask call request the shop for any window shorter than the
     * current epoch time.
     */
    private long startedGettingShop = 0;         // save time of starting getting shop

    public ShopFragmentHolder(ShopFragment shopFragment) {
        this.shopFragment = shopFragment;
        merchList = new ArrayList<>();
    }

    /**
     * With timeMillis 60000, a request started 30 s ago only redraws from the cache, while one
     * started 61 s ago triggers a new request. The timestamp is set before the request, so a
     * failed request still counts toward the window.
     */
    public void doTask(long timeMillis) {
        if (System.currentTimeMillis() - startedGettingShop > timeMillis) {
            startedGettingShop = System.currentTimeMillis();
            getShopRequest();
        } else {
            if (shopFragment != null) {
                shopFragment.updateShop();
            }
        }
    }

    //**************
    // REQUESTS
    //**************
    private void getShopRequest() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("idMain", shopFragment.getBaseActivity().getUserMain().getId());
        ServerTask serverTask = new ServerTask(shopFragment.getBaseActivity(), ServerUtil.Php.id, "getMerch.php", paramsMap);
        serverTask.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);

                if (shopFragment != null) {
                    shopFragment.stopRefresh(); // stop refreshing swipe
                }

                // close the offline dialog if it is showing
                if (shopFragment.getBaseActivity() != null) {
                    shopFragment.getBaseActivity().cancelAlertDialogOffline();
                }
                switch (serverResponse.getStatus()) {
                    case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK:
                        DialogUtil.openOfflineDialog(shopFragment.getBaseActivity(), new OnEmptyClickListener() {
                            @Override
                            public void onEmptyClick() {
                                // The offline retry goes through doTask with the no-network
                                // window, so it is throttled like any other call.
                                doTask(UnitClass.UPDATE_MILLIS_NO_NET);
                            }
                        });
                        break;
                    // Any other status only stops the refresh and closes the offline dialog.
                    case ServerResponse.TASK_STATUS_SUCCESS_OK:
                    // Success and no data are both handled as a successful shop response.
                    case ServerResponse.TASK_STATUS_NO_DATA:
                        getShopRequestSuccess(serverResponse.getJsonResponse());
                        break;
                }
            }
        });
    }

    private void getShopRequestSuccess(JSONObject jsonObject) throws JSONException {
        // The whole list is replaced, so cart checks below compare against this response only.
        merchList = ConverterUtil.jsonArrayToList(Merch.class, jsonObject, "merchList");
        //free shipping limit
        if (jsonObject.has("freeShippingLimit")) {
            freeShippingLimit = jsonObject.getInt("freeShippingLimit");
        }
        // actualize OrderData
        Order order = PrefUtil.getOrderOrNull(shopFragment.getBaseActivity());
        if (order != null && !order.getCartList().isEmpty()) {
            // In a for loop, if a merch in cartList does not exist in merchList, then we remove it.
            for (Iterator<Merch> iterator = order.getCartList().iterator(); iterator.hasNext(); ) {
                Merch merch = iterator.next();
                if (!isMerchCurAva(merch)) {
                    iterator.remove();
                }
            }
        }
        // The order is written back even when nothing was removed, which stores the refreshed item
        // data.
        PrefUtil.putObjectAsString(shopFragment.getBaseActivity(), UnitClass.prefOrderData, order);
        if (shopFragment != null) {
            shopFragment.updateShop();
        }
    }

    /**
     * Matches items by id, and the first match wins. On a match the cart item is updated in place
     * from the current item before true is returned.
     */
    private boolean isMerchCurAva(Merch merchBuy) {
        for (Merch merchCur : merchList) {
            if (merchCur.getId() == merchBuy.getId()) {
                merchBuy.update(merchCur);
                return true;
            }
        }
        return false;
    }

    //**************
    // GETTERS
    //**************
    public List<Merch> getMerchList() {
        // Returns the stored list itself. Because the next successful response replaces it, an
        // earlier reference keeps the old contents.
        return merchList;
    }

    public int getFreeShippingLimit() {
        return freeShippingLimit;
    }
}
