/*
 * Runs the waiting screen for a two-player challenge request. The requested game comes from
 * GameFactory, and both players' nicknames and pictures are shown. A requestIzazov server call is
 * then sent with both users' FCM tokens, their ids and a request flag. configIzazovMsg turns a
 * status code into a screen state. While sending, both buttons are disabled and a loading
 * animation runs. In the waiting state the buttons are enabled again. The open-game status
 * launches SplashActivity. Any other status drops the stored request and shows the server's
 * message in red. On server success the game is updated from the JSON, its request flag is
 * cleared, the game is saved to preferences and the returned sub-status is applied. On failure the
 * stored request is removed and the screen closes.
 */
package com.prilato.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilato.BaseFragment;
import com.prilato.HomeActivity;
import com.prilato.R;
import com.prilato.SplashActivity;
import com.prilato.UnitClass;
import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.FragmentWaiting2Binding;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.game.GameFactory;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.tasks.CancelNotifTask;
import com.prilato.util.IntentUtil;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;
import com.wang.avi.indicators.BallPulseIndicator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class WaitingFragment extends BaseFragment {

    HomeActivity homeActivity;
    FragmentWaiting2Binding bindingHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindingHolder = FragmentWaiting2Binding.inflate(inflater, container, false);

        homeActivity = (HomeActivity) getActivity();
        if(homeActivity == null) return bindingHolder.getRoot();

        Game2Players game2Players = GameFactory.getRequestedGame(getBaseActivity());
        // With no requested game stored, nothing is filled in and no request is sent.
        if(game2Players == null) return bindingHolder.getRoot();

        bindingHolder.mainUsername.setText(getBaseActivity().getUserMain().getNickname());
        bindingHolder.otherUsername.setText(game2Players.getUserOther().getNickname());

        ViewUtil.setGlideImg(getBaseActivity(), bindingHolder.mainProfileImg, getBaseActivity().getUserMain(), true);
        ViewUtil.setGlideImg(getBaseActivity(), bindingHolder.otherProfileImg, game2Players.getUserOther(), false);

        // req izazov
        requestIzazovTask(game2Players);

        bindingHolder.homeBtn.setOnClickListener(view -> getBaseActivity().onBackPressed());

        bindingHolder.cancelBtn.setOnClickListener(view -> {

            // server side
            if(game2Players.isPartOk())
                CancelNotifTask.doTask(getBaseActivity(), game2Players.getDuelIzazovId(), CancelNotifTask.SND_NOTIF_TO_RECEIVER);

            // local side
            GameFactory.removeReqGame(getBaseActivity());
            getBaseActivity().onBackPressed();
        });

        PushDownAnim.setPushDownAnimTo(bindingHolder.cancelBtn, bindingHolder.homeBtn);

        return bindingHolder.getRoot();
    }



    // req izazov

    private void requestIzazovTask(Game2Players game2Players) {

        // The screen starts in the sending state. The label depends on isRequest, so a new request
        // and a check of an existing one show different text.
        configIzazovMsg(ServerResponse.REQUEST_IZAZOV_SENDING, game2Players.isRequest() ? "Poziv se šalje..." : "Provera...");

        Map<String, Object> posts = new HashMap<>();
        posts.put("fcmRegTokenSender", getBaseActivity().getUserMain().getFcmRegToken());
        posts.put("fcmRegTokenRecipient", game2Players.getUserOther().getFcmRegToken());
        posts.put("userSenderId", getBaseActivity().getUserMain().getId());
        posts.put("userRecipientId", game2Players.getUserOther().getId());
        // The boolean is sent as 1 or 0.
        posts.put("request", game2Players.isRequest() ? 1 : 0);

        new ServerTask(getBaseActivity(), ServerUtil.Python.id, "requestIzazov", posts)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                        super.onPostExecute(serverResponse);

                        if(serverResponse.isSuccess()) {
                            game2Players.update(serverResponse.getJsonResponse());
                            // The request flag is cleared before saving, so a stored game reloaded
                            // later sends request 0 and shows the check label instead of sending a
                            // new request.
                            game2Players.setRequest(false);
                            PrefUtil.putObjectAsString(getBaseActivity(), UnitClass.pref_requested_game, game2Players);
                            // The UI state comes from the server's sub-status rather than the
                            // top-level success flag. An unknown sub-status falls through to the
                            // default error branch.
                            configIzazovMsg(serverResponse.getSubStatus(), serverResponse.getMsgShow());
                        }
                        else {
                            // On any failed call, the stored request is removed before going back,
                            // so the same game is not picked up again by GameFactory.
                            GameFactory.removeReqGame(getBaseActivity());
                            showToast(getString(R.string.check_net_txt));
                            getBaseActivity().onBackPressed();
                        }
                    }
                });

    }

    public void configIzazovMsg(int serverStatus, String msgShow) {
        switch (serverStatus) {
            case ServerResponse.REQUEST_IZAZOV_SENDING:
                bindingHolder.titleSent.setText(msgShow);
                ViewUtil.setTextAndDrawableSameColor(getBaseActivity(), bindingHolder.titleSent, R.color.yellowColor);
                // Both buttons are disabled and dimmed to half alpha while the call is in flight.
                // The waiting state restores them to full alpha.
                bindingHolder.cancelBtn.setEnabled(false);
                bindingHolder.cancelBtn.setAlpha(0.5f);
                bindingHolder.homeBtn.setEnabled(false);
                bindingHolder.homeBtn.setAlpha(0.5f);
                bindingHolder.loadingAnimLayout.show();
                bindingHolder.loadingAnimLayout.setIndicator(new BallPulseIndicator());
                break;
            case ServerResponse.REQUEST_IZAZOV_OK_WAITING:
                bindingHolder.titleSent.setText(msgShow);
                ViewUtil.setTextAndDrawableSameColor(getBaseActivity(), bindingHolder.titleSent, R.color.greenColor);
                bindingHolder.cancelBtn.setEnabled(true);
                bindingHolder.cancelBtn.setAlpha(1f);
                bindingHolder.homeBtn.setEnabled(true);
                bindingHolder.homeBtn.setAlpha(1f);
                bindingHolder.loadingAnimLayout.hide();
                break;
            case ServerResponse.REQUEST_IZAZOV_OK_OPEN_GAME:
                IntentUtil.openActivity(getBaseActivity(), SplashActivity.class, true);
                break;
            default:
                // This branch covers every status not listed above. The cancel button and the
                // second description are hidden, leaving only the enabled home button to leave the
                // screen.
                GameFactory.removeReqGame(getBaseActivity());

                bindingHolder.titleSent.setText(msgShow);
                ViewUtil.setTextAndDrawableSameColor(getBaseActivity(), bindingHolder.titleSent, R.color.redColorNotif1);
                bindingHolder.loadingAnimLayout.hide();
                bindingHolder.descSent2.setVisibility(View.GONE);
                bindingHolder.cancelBtn.setVisibility(View.GONE);
                bindingHolder.homeBtn.setEnabled(true);
                bindingHolder.homeBtn.setAlpha(1f);
                break;
        }
    }



}
