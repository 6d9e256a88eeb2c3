/*
 * Saves and reads the chosen playback definition as a string under "definition" in the
 * "definition_info" preferences.
 */
package com.prirofen.tvplayer.base.playcontrol;

import android.content.Context;
import android.content.SharedPreferences;

public class SelectDefinitionSmooth {

	private Context m_Context;

	public SelectDefinitionSmooth(Context context) {
		this.m_Context = context;

	}
	
	public String readDefinition() {
		String definitionValue = null;
		SharedPreferences sp = m_Context.getSharedPreferences("definition_info",
				Context.MODE_PRIVATE);
		// Returns null when nothing has been saved yet.
		definitionValue = sp.getString("definition", null);
		return definitionValue;
	}

	public void writeDefinition(String definition) {
		
		SharedPreferences sp = m_Context.getSharedPreferences("definition_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("definition", definition);
		// commit writes synchronously before returning.
		editor.commit();
	}

}
