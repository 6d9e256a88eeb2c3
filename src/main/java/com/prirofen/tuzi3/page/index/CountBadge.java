/*
 * Draws a 199 by 97 badge panel whose background image takes its resource id from the
 * constructor's count argument, and whose five digit slots show a count string right-aligned, one
 * digit image per character. The constructor builds the background and the slots, then registers
 * the slots in digitImages from left to right so that setCount can address them by index. setCount
 * decides which slots to flag and which drawable each one shows, using digitResource to map a
 * single character to usercount_message_num_0 through _9. Focus changes run animateShow, and P
 * reapplies the background resource before calling the panel's own P.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

import java.util.ArrayList;

public class CountBadge extends AnimatedPanel {

	private Image background;
	private Image digitSlot0;
	private Image digitSlot1;
	private Image digitSlot2;
	private Image digitSlot3;
	private Image digitSlot4;
    /**
     * Holds the five digit slots in left-to-right order, with slot i at x 80 + 20i; setCount
     * indexes into this list, so the order of the adds below must match that layout.
     */
    private ArrayList<Image> digitImages;
    
    /**
     * Used as the background's resource id, both at construction and in P.
     */
    private int count;
    /**
     * Only compared with 0: style 0 selects recommand_shadow_6 as the overlay, and every other
     * value selects recommand_shadow_7.
     */
    private int style;
	
	
	public CountBadge(BasePage2 page, int count, int style) {
		super(page);
		digitImages = new ArrayList<Image>();
		this.count = count;
		this.style = style;
		
		setSize(199, 97);
		resize(520, 397);
		setShadowScale(5);
		if(style == 0)
			setOverlayColor(R.drawable.recommand_shadow_6);
		else
			setOverlayColor(R.drawable.recommand_shadow_7);
		computeClipRect(false, false, true, false);

        background = new Image(getPage());
        background.c_(199, 97);
        background.setResourceId(this.count);
        addActor(background);

		// Each slot gets c_(20, 42), a_(false) and a_(x, 27), where x steps by 20 from 80 to 160.
		digitSlot0 = new Image(getPage());
		digitSlot0.c_(20, 42);
		digitSlot0.a_(false);
		digitSlot0.a_(80, 27);
		addActor(digitSlot0);
		
		digitSlot1 = new Image(getPage());
		digitSlot1.c_(20, 42);
		digitSlot1.a_(false);
		digitSlot1.a_(100, 27);
		addActor(digitSlot1);
		
		digitSlot2 = new Image(getPage());
		digitSlot2.c_(20, 42);
		digitSlot2.a_(false);
		digitSlot2.a_(120, 27);
		addActor(digitSlot2);
		
		digitSlot3 = new Image(getPage());
		digitSlot3.c_(20, 42);
		digitSlot3.a_(false);
		digitSlot3.a_(140, 27);
		addActor(digitSlot3);
		
		digitSlot4 = new Image(getPage());
		digitSlot4.c_(20, 42);
		digitSlot4.a_(false);
		digitSlot4.a_(160, 27);
		addActor(digitSlot4);
		digitImages.add(digitSlot0);
		digitImages.add(digitSlot1);
		digitImages.add(digitSlot2);
		digitImages.add(digitSlot3);
		digitImages.add(digitSlot4);
		
	}
	
	/**
	 * Maps a one-character string to its digit drawable. Null, non-numeric text or a number
	 * outside 0 to 9, such as "-" or "12", keeps the default usercount_message_num_0, because
	 * parseInt throws or no branch matches.
	 */
	private int digitResource(String digit) {
		int result = R.drawable.usercount_message_num_0;
        try { // Catch nulls and unparsable values
        	if(Integer.parseInt(digit) == 0)result = R.drawable.usercount_message_num_0;
        	else if(Integer.parseInt(digit) == 1)result = R.drawable.usercount_message_num_1;
        	else if(Integer.parseInt(digit) == 2)result = R.drawable.usercount_message_num_2;
        	else if(Integer.parseInt(digit) == 3)result = R.drawable.usercount_message_num_3;
        	else if(Integer.parseInt(digit) == 4)result = R.drawable.usercount_message_num_4;
        	else if(Integer.parseInt(digit) == 5)result = R.drawable.usercount_message_num_5;
        	else if(Integer.parseInt(digit) == 6)result = R.drawable.usercount_message_num_6;
        	else if(Integer.parseInt(digit) == 7)result = R.drawable.usercount_message_num_7;
        	else if(Integer.parseInt(digit) == 8)result = R.drawable.usercount_message_num_8;
        	else if(Integer.parseInt(digit) == 9)result = R.drawable.usercount_message_num_9;
        } catch (Exception e) { }
        return result;
	}
	
	@Override
	public void P() {
		// Reapplies the count-derived background resource each time P runs, before the panel's own
		// P.
		background.setResourceId(this.count);
		super.P();
	}
	
    
	@Override
	public void setFocused(boolean focused) {
		animateShow(focused);
		super.setFocused(focused);
	}
	
	

	/**
	 * Only the string is inspected, not its numeric value: its length decides how many slots are
	 * used.
	 */
	public void setCount(String countText) {
		// Null or empty text, "0" and "-1" all go to the else branch, which shows a single zero in
		// the rightmost slot.
		if(!TextUtils.isEmpty(countText) && !"0".equals(countText) && !"-1".equals(countText)){
			int count = countText.length();
			// More than five characters cannot fit, so all five slots show 9; for example "123456"
			// renders as 99999.
			if(count > 5) {
				digitSlot0.a_(true);
				digitSlot1.a_(true);
				digitSlot2.a_(true);
				digitSlot3.a_(true);
				digitSlot4.a_(true);
				digitSlot4.setResourceId(R.drawable.usercount_message_num_9);
				digitSlot3.setResourceId(R.drawable.usercount_message_num_9);
				digitSlot2.setResourceId(R.drawable.usercount_message_num_9);
				digitSlot1.setResourceId(R.drawable.usercount_message_num_9);
				digitSlot0.setResourceId(R.drawable.usercount_message_num_9);
				return;
			}
		    // Slots to the left of the number get a_(false); for "123", which has length 3, slots
		    // 0 and 1 are cleared.
		    for(int i = 0; 5 - count > i; i++) {
		    	digitImages.get(i).a_(false);
			}
		    
		    for (int i= 0; count > i; i++) {
	    		String digit = "0";
	        	try {
	        		digit = String.valueOf(countText.charAt(i));
	        	} catch (Exception e) { }
	        	// Digits are right-aligned: character i goes to slot i + 5 - length, so "123"
	        	// fills slots 2, 3 and 4 with 1, 2 and 3.
	        	digitImages.get(i + 5 - count).a_(true);
	        	digitImages.get(i + 5 - count).setResourceId(digitResource(digit));
	        }
		}else{
			digitSlot0.a_(false);
			digitSlot1.a_(false);
			digitSlot2.a_(false);
			digitSlot3.a_(false);
			digitSlot4.a_(true);
			digitSlot4.setResourceId(R.drawable.usercount_message_num_0);
		}
	}
}
