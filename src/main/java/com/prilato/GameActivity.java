/*
 * Opens a game screen by handing the launching extras to a factory that builds the game. When
 * there are no extras, the factory returns null, or the game reports a problem through isPartOk,
 * the home screen is opened instead. The typed getters fetch the game's child of the requested
 * type and cast it to that type.
 */
package com.prilato;

import android.os.Bundle;

import com.prilato.model.game.Game;
import com.prilato.model.game.GameFactory;
import com.prilato.model.game.GameHangman;
import com.prilato.model.game.GameQuiz;
import com.prilato.model.game.quiz.Game2Players;
import com.prilato.model.game.quiz.GamePitalica;
import com.prilato.model.game.quiz.GameSolo;
import com.prilato.util.IntentUtil;

public class GameActivity extends BaseActivity {
	public Game game;


	// Initialization

	private boolean enterActivity(Bundle b) {
		if (b == null)
			return false;

		game = GameFactory.create(b);
		if (game == null)
			return false;

		return game.isPartOk();
	}


	// Helper getter functions

	public GameQuiz gameQuiz() { return (GameQuiz) game.getChild(GameQuiz.class); }

	public GameSolo gameSolo() { return (GameSolo) game.getChild(GameSolo.class); }

	public Game2Players game2Players() { return (Game2Players) game.getChild(Game2Players.class); }

	public GamePitalica gamePitalica() { return (GamePitalica) game.getChild(GamePitalica.class); }

	public GameHangman gameHangman() { return (GameHangman) game.getChild(GameHangman.class); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideSystemUI();

		if (!enterActivity(getIntent().getExtras())) {
			IntentUtil.openHome(baseContext);
		}
	}

}
