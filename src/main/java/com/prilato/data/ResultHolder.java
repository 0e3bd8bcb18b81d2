/*
 * Works out the end-of-game points for the current game mode and sends them to the server, with a
 * retry dialog if the upload fails. setDataForEachGameMode clears the result points, runs the
 * scoring method for the active mode, then calls uploadResultTask, which reads the points just
 * stored. All state lives on the shared GameActivity: its game object, the main user and, in
 * two-player games, the opponent. getAllowRematch and the static message pools stand apart from
 * the scoring flow.
 */
package com.prilato.data;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.prilato.GameActivity;
import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.databinding.DialogTxtBinding;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.game.Game;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.util.ConverterUtil;
import com.prilato.util.DialogUtil;
import com.prilato.util.ResultUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ResultHolder {
    /**
     * Host activity whose game, users, spinner and dialogs every instance method reads or changes;
     * set once in the constructor.
     */
    GameActivity gameActivity;

    public ResultHolder(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    /**
     * Skips the whole flow once the activity is finishing or destroyed, because it ends by showing
     * a spinner and possibly a dialog on that activity.
     */
    public void task() {
        if (!gameActivity.isFinishing() && !gameActivity.isDestroyed()) {
            setDataForEachGameMode();
        }
    }

    /**
     * Starts from the mode rule, and the two-player rule can only turn it off. For example,
     * hangman gives true, pitalice gives false, and a two-player game whose opponent left gives
     * false. isPartOk is checked before the opponent's left flag is read.
     */
    public boolean getAllowRematch() {
        // no rematch for pitalica
        boolean allowRematch = gameActivity.game.getGameMode() != Game.MODE_PITALICE;

        // no rematch when the opponent left a 2 players game
        if (gameActivity.game.getGameMode() == Game.MODE_TWO_2PLAYERS) {
            if (gameActivity.game2Players().isPartOk() && gameActivity.game2Players().getUserOther().hasLeftGame()) {
                allowRematch = false;
            }
        }

        return allowRematch;
    }

    public void setDataForEachGameMode() {
        // Without an activity or main user there is nothing to score or upload.
        if (gameActivity == null || gameActivity.getUserMain() == null) {
            return;
        }

        // Points are cleared before each run, so calling this again recomputes them from scratch.
        // A mode outside the four cases still reaches the upload with cleared points.
        gameActivity.getUserMain().resetResultPoints();
        switch (gameActivity.game.getGameMode()) {
            case Game.MODE_HANGMAN:
                confResultHangman();
                break;
            case Game.MODE_PITALICE:
                confResultPitalice();
                break;
            case Game.MODE_SOLO:
                confResultSingle();
                break;
            case Game.MODE_TWO_2PLAYERS:
                gameActivity.game2Players().getUserOther().resetResultPoints();
                confResult2Players();
                break;
        }

        // Must come after the switch, because the upload parameters read the points the mode
        // method just stored.
        uploadResultTask();
    }

    /**
     * Score is the hangman total plus ALL_CORRECT_VALUE when every answer is correct. In that case
     * the main user's all-correct record is also updated through addPointsForAllCorrect.
     */
    private void confResultHangman() {
        int allPoints = ResultUtil.getHangmanScore(gameActivity.gameHangman());

        if (ResultUtil.areAllHangmanCorrect(gameActivity.gameHangman())) {
            gameActivity.getUserMain().addPointsForAllCorrect(gameActivity);
            allPoints += UnitClass.ALL_CORRECT_VALUE;
        }

        gameActivity.getUserMain().setResultPoints(allPoints);
    }

    /**
     * Points come from the pitalica object rather than a quiz score. The end time is stamped here
     * so uploadResultTask can send it as dateEnded.
     */
    private void confResultPitalice() {
        int allPoints = gameActivity.gamePitalica().getPitalica().getPoints();

        gameActivity.gamePitalica().getPitalica().setDateEnded(ConverterUtil.getTimeString());
        gameActivity.getUserMain().setResultPoints(allPoints);
    }

    private void confResultSingle() {
        // A null second user means the quiz score is computed with no opponent.
        int qPoints = ResultUtil.getQuizScore(gameActivity.getUserMain(), null);

        qPoints += allCorrectBonusMain();
        gameActivity.getUserMain().setResultPoints(qPoints);
    }

    /**
     * Each player's quiz score is computed against the other, plus any all-correct bonus, and
     * stored before the outcome is decided. The win bonus is added afterwards. With a quiz total Q
     * for main, GAME_WON or GAME_WON_OTHER_LEFT stores Q + WON_VALUE for main, GAME_LOST adds
     * WON_VALUE to the opponent, and any other status leaves both at their quiz totals.
     */
    private void confResult2Players() {
        int qPointsMain = ResultUtil.getQuizScore(gameActivity.getUserMain(), gameActivity.game2Players().getUserOther());
        int qPointsOther = ResultUtil.getQuizScore(gameActivity.game2Players().getUserOther(), gameActivity.getUserMain());

        qPointsMain += allCorrectBonusMain();
        qPointsOther += allCorrectBonusOther();
        gameActivity.getUserMain().setResultPoints(qPointsMain);
        gameActivity.game2Players().getUserOther().setResultPoints(qPointsOther);

        // result status
        int gameResultStatus = ResultUtil.getGameResultStatus(gameActivity.getUserMain(), gameActivity.game2Players().getUserOther());
        UnitClass.logMessage("confResult2Players.status: " + gameResultStatus);
        // The status is kept on the game because uploadResultTask sends it as gameResultStatus.
        gameActivity.game2Players().setResultStatus(gameResultStatus);
        switch (gameResultStatus) {
            case Game.GAME_WON:
            case Game.GAME_WON_OTHER_LEFT:
                qPointsMain += UnitClass.WON_VALUE;
                break;
            case Game.GAME_LOST:
                qPointsOther += UnitClass.WON_VALUE;
                break;
        }
        gameActivity.getUserMain().setResultPoints(qPointsMain);
        gameActivity.game2Players().getUserOther().setResultPoints(qPointsOther);
    }

    /**
     * Returns the bonus to add and, as a side effect, records the all-correct event on the main
     * user. Callers must call it only once per scoring run.
     */
    private int allCorrectBonusMain() {
        if (ResultUtil.areAllQACorrect(gameActivity.getUserMain())) {
            gameActivity.getUserMain().addPointsForAllCorrect(gameActivity);
            return UnitClass.ALL_CORRECT_VALUE;
        }
        return 0;
    }

    /**
     * Same as the main-user version, but for the opponent, using the addPointsForAllCorrect
     * overload that takes no activity.
     */
    private int allCorrectBonusOther() {
        if (ResultUtil.areAllQACorrect(gameActivity.game2Players().getUserOther())) {
            gameActivity.game2Players().getUserOther().addPointsForAllCorrect();
            return UnitClass.ALL_CORRECT_VALUE;
        }
        return 0;
    }

    /**
     * Picks the server script and parameters by mode. Solo and hangman fall into the default
     * branch. It rebuilds parameters from current state on every call, so a retry sends the same
     * data again without recomputing points.
     */
    private void uploadResultTask() {
        final Map<String, Object> paramsMap = new HashMap<>();
        final String urlScript;
        switch (gameActivity.game.getGameMode()) {
            case Game.MODE_TWO_2PLAYERS:
                paramsMap.put("curGameId", gameActivity.game2Players().getDuelIzazovId());
                paramsMap.put("points", gameActivity.getUserMain().getPoints());
                paramsMap.put("gameResultStatus", gameActivity.game2Players().getResultStatus());
                urlScript = "updateTwoPlayersDone.php";
                break;
            case Game.MODE_PITALICE:
                paramsMap.put("pitalicaId", gameActivity.gamePitalica().getPitalica().getId());
                paramsMap.put("dateEnded", gameActivity.gamePitalica().getPitalica().getDateEnded());
                paramsMap.put("points", gameActivity.gamePitalica().getPitalica().getPoints());
                urlScript = "updatePitalicaDone.php";
                break;
            // SINGLE, HANGMAN
            default:
                // Solo and hangman results are not uploaded below 7 result points. For example, 6
                // returns here with no spinner and no request, while 7 goes on. The value sent is
                // getPoints, not the result points checked here.
                if (gameActivity.getUserMain().getResultPoints() < 7) {
                    return;
                }
                paramsMap.put("points", gameActivity.getUserMain().getPoints());
                urlScript = "updatePoints.php";
                break;
        }

        // The spinner is shown only once a request is certain, and it is hidden in the callback
        // whatever the outcome.
        gameActivity.setSpinVisible(true);

        // Every mode's request carries the main user's id, added after the switch so no branch has
        // to repeat it.
        paramsMap.put("idMain", gameActivity.getUserMain().getId());
        ServerTask serverTask = new ServerTask(gameActivity, ServerUtil.Php.id, urlScript, paramsMap);
        serverTask.setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
            @Override
            public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                super.onPostExecute(serverResponse);
                gameActivity.setSpinVisible(false);
                // Success needs no further handling; only an error opens the retry dialog.
                if (serverResponse.isError()) {
                    warningDialog();
                }
            }
        });
    }

    /**
     * Reuses the generic text dialog: it hides the red and white items and the main text, leaving
     * a single retry button and a bold warning line.
     */
    private void warningDialog() {
        DialogTxtBinding binding = DialogTxtBinding.inflate(gameActivity.getLayoutInflater());
        gameActivity.alertDialogMain = DialogUtil.createDialog(gameActivity, binding.getRoot());

        binding.redItem.setVisibility(View.GONE);
        binding.redItemLine.setVisibility(View.GONE);
        binding.whiteItem.setVisibility(View.GONE);
        binding.whiteItemLine.setVisibility(View.GONE);
        binding.txtView.setVisibility(View.GONE);

        binding.blueItem.setText("Pokušaj ponovo");
        binding.txtViewLittle.setText("Poeni se nisu sačuvali\nProverite internet konekciju i pokušajte ponovo");
        binding.txtViewLittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        binding.txtViewLittle.setTypeface(binding.txtViewLittle.getTypeface(), Typeface.BOLD);
        binding.txtViewLittle.setTextColor(gameActivity.getColor(R.color.redSoftColor));

        binding.blueItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current dialog is closed before retrying, so a failed retry can open a fresh
                // warning dialog in its place.
                gameActivity.cancelAlertDialog();
                uploadResultTask();
            }
        });
    }

    /**
     * Message pools grouped by outcome: a win because the opponent left, a win, a loss, a draw,
     * and good and very good solo results.
     */
    public static String[] msgListWinOtherLeft = {
            "Protivnik se predao",
            "Uplašili ste protivnika",
            "Protivnik je napustio igru",
            "Vaše znanje je\nuplašilo protivnika",
            "Nažalost protivnik\nnije smeo da nastavi",
            "Protivnik nije imao\nhrabrosti da nastavi"};
    public static String[] msgListWin = {
            "Svaka čast!",
            "Bravooo!",
            "Dominiraš!",
            "Izvanredno!",
            "Impresivno!",
            "Sjajnoo!",
            "Nesvakidašnje!",
            "Nenadmašno!",
            "Neprevaziđeno!",
            "Genijee!",
            "Legendnoo!",
            "Besprekorno!",
            "Fenomenalan!",
            "Vrhunski!",
            "Fascinantno!"};
    public static String[] msgListLost = {
            "Biće bolje",
            "Više sreće sledeći put",
            "Probaj ponovo",
            "Testiraj se ponovo",
            "Bićeš bolji sledeći put"};
    public static String[] msgListDraw = {
            "Nerešeno!",
            "Pokazali ste isto znanje",
            "Iznenađujuće",
            "Nesvakidašnji rezultat",
            "Izazovi protivnika\nna novi meč",
            "Izazovi protivnika\nna revanš"};
    public static String[] msgListGood = {
            "Solidan rezultat",
            "Solidan!",
            "Dobar!",
            "Bravo!\nProbaj ponovo"};
    public static String[] msgListVeryGood = {
            "Super!",
            "Sjajno!",
            "Svaka čast!",
            "Bravooo!"};
}
