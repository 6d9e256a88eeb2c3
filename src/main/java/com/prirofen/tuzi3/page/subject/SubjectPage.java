/*
 * Builds the subject page from its launch Bundle. parseArguments reads the media id, background
 * URL and title, then a SubjectView is created from them and added to the stage. freeTextures then
 * sets the initial tips and info text. onSaveState writes the same three values back under the
 * keys parseArguments reads.
 */
package com.prirofen.tuzi3.page.subject;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.BasePage;

public class SubjectPage extends BasePage {
	private String mediaId ;
	private String backUrl ;
	private String title;
	private SubjectView subjectView ;

	@Override
	public void onCreatePage(Bundle arguments) {
		super.onCreatePage(arguments);
		Log.v("tuzi3","SubjectPage");
		if(arguments == null){
			Log.e("TuziPlage", "subject page parseRequest error : Bundle data == null");
			// Without arguments no SubjectView is created and the info text is never set, so the
			// page stays empty.
			return ;
		}else{
			parseArguments(arguments);
		}
		subjectView = new SubjectView(this,mediaId,backUrl,title);
		this.addActorToStage(subjectView);

		freeTextures();
	}
	
	private void freeTextures() {
		setTipsEnabled(true);
		// The info text starts as 1/1 plus a resource suffix; SubjectView replaces it once data
		// arrives.
		setInfoText("1/1" + Tuzi3App.getResString(R.string.ge));
	}

	@Override
	public void onSaveState(Bundle outState) {
		outState.putString("mediaId", this.mediaId);
		outState.putString("mediabackurl", this.backUrl);
		outState.putString("mediatitle", this.title);
		super.onSaveState(outState);
	}

	private void parseArguments(Bundle arguments) {
		// mediaId is read with getSerializable and cast, so a non-String value throws
		// ClassCastException. It has no default and may stay null.
		this.mediaId = (String) arguments.getSerializable("mediaId");
		this.backUrl = arguments.getString("mediabackurl");

		// A missing or empty backUrl or title becomes "", so neither field is null after parsing.
		if (TextUtils.isEmpty(backUrl))
			backUrl = "";

		this.title = arguments.getString("mediatitle");
		if (TextUtils.isEmpty(title))
			this.title = "";

	}
}
