/*
 * On-screen keyboard built once at construction from letter, symbol, digit and three control keys,
 * laid out on a grid of 70 unit cells with rows at y 35, 105 and 175. Every key reports to
 * onActorSelected, which handles caps, the symbol switch and next itself and forwards any other
 * key's text to the KeySelectionListener with the current targetId. Case and mode live in two
 * flags; updateLetterCase and refreshKeyVisibility apply them to the stored key lists.
 */
package com.prirofen.tuzi3.page.settings;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.TextButton;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;
import java.util.List;

public class VirtualKeyboardPage extends Group implements ActorSelectListener{
	
	
	private Image background;
	private List<TextButton> letterKeys;
	private TextButton capsKey;
	private TextButton symbolKey;
	private TextButton nextKey;
	private List<TextButton> digitKeys;
	private List<TextButton> symbolKeys;

	/**
	 * Both letter arrays are index-aligned with letterKeys and with the layout order, top row
	 * first; the empty last entry gets the delete icon in createKey.
	 */
	private static String[] upperLetters = {"Q", "W", "E", "R", "T", "Y", "U", "I", "O",
			"P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", ""};

	private static String[] lowerLetters = {"q", "w", "e", "r", "t", "y", "u", "i", "o",
			"p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", ""};
	
	private static String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	
	/**
	 * Indices 0 to 9 are single-width keys, 10 to 17 are wide keys, 18 is single width, and 19,
	 * empty, gets the delete icon.
	 */
	private static String[] symbols = {"@", ".", "/", "#", "%", "*", "_", "-", "+", "~", "gmail", "163", "sohu", "sina", "hotmail", "126", "qq", ".com", ".cn", ""};
	
	private int keyStartX = 145;
	private int keyStartY = 35;
	
	private int targetId;
	private boolean isLowerCase = true;
	private boolean isLetterMode = true;

	public VirtualKeyboardPage(BasePage2 basePage, int targetId) {
		super(basePage);
		this.letterKeys = new ArrayList<TextButton>();
		this.digitKeys = new ArrayList<TextButton>();
		this.symbolKeys = new ArrayList<TextButton>();

		c_(1280.0f, 720.0f);
		// Keys must exist before setTargetId, which touches nextKey.
		initKeyboard();
		this.setTargetId(targetId);

	}
	
	private void initKeyboard(){
		background = ViewFactory.createResourceActor(getResources(), R.drawable.settings_key_bg);
		background.c_(1280.0f, 286.0f);
		background.c(1280.0f);
		c(background);
		
		addLowerKeys();
		addControlKeys();
		addSymbolKeys();
		addDigitKeys();
		
		// Runs last because it indexes into the letter and digit lists and uses the control keys,
		// all filled by the calls above.
		updateKeyLabels();
	}
	
	/**
	 * Digit keys 3, 6 and 9 get, as secondary text, the name of the key whose primary text is that
	 * digit. In letter mode these are the first letter key q, caps and the switch key named point;
	 * in symbol mode they are symbol keys @ and gmail, plus point again.
	 */
	private void updateKeyLabels(){
		if(!isLetterMode){
			symbolKeys.get(0).setTextPrimary("3");
			symbolKeys.get(10).setTextPrimary("6");
			symbolKey.setTextPrimary("9");
			digitKeys.get(9).setTextSecondary("point");
			digitKeys.get(6).setTextSecondary("gmail");
			digitKeys.get(3).setTextSecondary("@");
		}else{
			letterKeys.get(0).setTextPrimary("3");
			capsKey.setTextPrimary("6");
			symbolKey.setTextPrimary("9");
			digitKeys.get(9).setTextSecondary("point");
			digitKeys.get(6).setTextSecondary("caps");
			digitKeys.get(3).setTextSecondary("q");
			
		}
	}
	
	private void addLowerKeys(){
		TextButton letterKey;
		for (int i = 0; i < lowerLetters.length; i++) {
			letterKey = createKey(lowerLetters[i]);
			// Rows go y 175, 105, 35. For example, i 12 (d) gets x 145 + 70*3 = 355 and y 105, and
			// i 26, the delete key, gets x 775 and y 35, leaving x 145 free for caps and 145 to
			// 285 for the switch key.
			if (i >= 0 && i <= 9) {
				letterKey.a_(keyStartX + 70 * i, keyStartY + 70 + 70);
			}
			if (i > 9 && i <= 18) {
				letterKey.a_(keyStartX + 70 * (i - 9), keyStartY + 70);
			}
			if (i > 18 && i <= 26) {
				letterKey.a_(keyStartX + 70 * (i - 17), keyStartY);
			}
			letterKey.setName(lowerLetters[i]);
			letterKeys.add(letterKey);
			c(letterKey);
		}
	}
	
	private void addSymbolKeys(){
		// This local shadows the symbolKey field, so the mode switch key is not touched here.
		TextButton symbolKey = null;
		for (int i = 0; i < symbols.length; i++) {
			if (i >= 0 && i <= 9) {
				symbolKey = createKey(symbols[i]);
				symbolKey.a_(keyStartX + 70 * i, keyStartY + 70 + 70);
			}
			if (i > 9 && i <= 14) {
				symbolKey = createWideKey(symbols[i]);
				symbolKey.a_(keyStartX + 140 * (i - 10), keyStartY + 70);
			}
			if (i > 14 && i <= 17) {
				symbolKey = createWideKey(symbols[i]);
				symbolKey.a_(keyStartX + 140 * (i - 14), keyStartY);
			}
			// The ranges cover indices 0 to 19; a longer symbols array would match no branch and
			// reuse the previous key.
			if (i > 17 && i <= 19) {
				symbolKey = createKey(symbols[i]);
				symbolKey.a_(keyStartX + 70 * (i - 10), keyStartY);
			}
			symbolKey.setName(symbols[i]);
			// Symbol keys get false here, the value refreshKeyVisibility gives them in letter
			// mode.
			symbolKey.a_(false);
			symbolKeys.add(symbolKey);
			c(symbolKey);
		}
	}
	
	private void addDigitKeys(){
		TextButton digitKey;
		for (int i = 0; i < 10; i++) {
			digitKey = createKey(digits[i]);
			if (i >= 0 && i <= 3) {
				// Digits start at x 855, past the letter block; the lower two rows begin one cell
				// further right, so i 7 gets x 925, y 35, leaving x 855 for the 140 tall next key.
				digitKey.a_(keyStartX + 700 + 10 + 70 * i, keyStartY + 70 + 70);
			}
			if (i > 3 && i <= 6) {
				digitKey.a_(keyStartX + 700 + 10 + 70 * (i - 3), keyStartY + 70);
			}
			if (i > 6 && i <= 9) {
				digitKey.a_(keyStartX + 700 + 10 + 70 * (i - 6), keyStartY);
			}
			digitKey.setName(digits[i]);
			digitKeys.add(digitKey);
			c(digitKey);
		}
	}
	
	private void addControlKeys(){
		capsKey = new TextButton(getResources(), R.drawable.settings_keyboard1_normal, 
				R.drawable.settings_keyboard1_focus, 0, 0);
		capsKey.layoutIcons(70, 70, 70, 70, 70, 70);
		capsKey.setCenterIcon(R.drawable.settings_keyboard_letter_lower, 70,70);
		capsKey.setFocusScale(-1f);
		capsKey.setName("caps");
		capsKey.setEventListener(this);
		capsKey.a_(keyStartX, keyStartY + 70);
		c(capsKey);

		symbolKey = new TextButton(getResources(), "+#?", R.drawable.settings_keyboard2_normal, R.drawable.settings_keyboard2_focus, 0, 0);
		symbolKey.setFocusScale(-1f);
		symbolKey.layoutIcons(140, 70, 140, 70, 140, 70);
		symbolKey.setName("point");
		symbolKey.setEventListener(this);
		symbolKey.a_(keyStartX, keyStartY);
		c(symbolKey);
		
		nextKey = new TextButton(getResources(), R.drawable.settings_keyboard3_normal, 
				R.drawable.settings_keyboard3_focus, 0, 0);
		nextKey.layoutIcons(70, 140, 70, 140, 70, 140);
		nextKey.setCenterIcon(R.drawable.settings_keyboard_icon_next, 70,140);
		nextKey.setFocusScale(-1f);
		nextKey.setEventListener(this);
		nextKey.a_(keyStartX + 700 + 10, keyStartY);
		c(nextKey);
	}
	
	private void updateLetterCase(){
		if(isLowerCase){
			for(int i=0;i<letterKeys.size();i++){
				letterKeys.get(i).setText(lowerLetters[i]);
			}
			capsKey.setCenterIcon(R.drawable.settings_keyboard_letter_lower, 70,70);
		}else{
			for(int i=0;i<letterKeys.size();i++){
				letterKeys.get(i).setText(upperLetters[i]);
			}
			capsKey.setCenterIcon(R.drawable.settings_keyboard_letter_caps, 70,70);
		}
	}
	
	private void refreshKeyVisibility(){
		for(int i=0;i<letterKeys.size();i++){
			letterKeys.get(i).a_(isLetterMode);
		}
		for(int i=0;i<symbolKeys.size();i++){
			symbolKeys.get(i).a_(!isLetterMode);
		}
		capsKey.a_(isLetterMode);
		// Labels are refreshed so the digit hints follow the new mode.
		updateKeyLabels();
	}
	private TextButton createKey(String label){
		TextButton key = new TextButton(getResources(), label, R.drawable.settings_keyboard1_normal, R.drawable.settings_keyboard1_focus, 0, 0);
		key.layoutIcons(70, 70, 70, 70, 70, 70);
		key.setFocusScale(-1f);
		key.setText(label);
		key.setEventListener(this);
		if(TextUtils.isEmpty(label)){
			key.setCenterIcon(R.drawable.settings_keyboard_icon_del, 63,63);
		}
		return key;
	}
	
	private TextButton createWideKey(String label){
		TextButton key = new TextButton(getResources(), label, R.drawable.settings_keyboard2_normal, R.drawable.settings_keyboard2_focus, 0, 0);
		key.layoutIcons(140, 70, 140, 70, 140, 70);
		key.setFocusScale(-1f);
		key.setText(label);
		key.setEventListener(this);
		if(TextUtils.isEmpty(label)){
			key.setCenterIcon(R.drawable.settings_keyboard_icon_del, 63,63);
		}
		return key;
	}
	
	private KeySelectionListener listener;
	
	public void setListener(KeySelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActorSelected(Actor actor) {
		// Control keys are matched by reference first; every other actor is cast to TextButton and
		// its text forwarded, which covers letters, symbols, digits and delete keys.
		if(actor == capsKey){
			if(isLowerCase){
				isLowerCase = false;
				updateLetterCase();
			}else{
				isLowerCase = true;
				updateLetterCase();
			}
		}else if(actor == symbolKey){
			if(isLetterMode){
				isLetterMode = false;
				// The switch key's text names the mode a further press returns to.
				symbolKey.setText("ABC");
				refreshKeyVisibility();
			}else{
				isLetterMode = true;
				symbolKey.setText("+#?");
				refreshKeyVisibility();
			}
		}else if(actor == nextKey){
			// With no listener set, presses are dropped.
			if(listener != null){
				listener.onKeySelected(targetId, "next");
			}	
		}else{
			if(listener != null){
				listener.onKeySelected(targetId, ((TextButton)actor).getText());
			}	
		}
	}
	
	public void fadeOut(){
		// Adds an action moving the keyboard to 0,0 over 0.2 seconds.
		addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0f, 0f, 0.2f));
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
		// Reapplies the next key's icon each time a new target is set.
		nextKey.setCenterIcon(R.drawable.settings_keyboard_icon_next, 70,140);
	}
	
}
