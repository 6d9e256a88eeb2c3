/*
 * Receives broadcasts carrying media details and stores them through a MediaRepository, which is
 * created on the first delivery. An "action" extra of 175, or no "action" extra at all, makes
 * onReceive copy the string entries of the intent's "data" bundle into a MediaModel and save it;
 * any other action value is ignored.
 */
package com.prirofen.tuzi3.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.MediaRepository;
import com.prirofen.tuzi3.model.MediaModel;

public class PlayerInfoBroadcastReceiver extends BroadcastReceiver{
	 private MediaRepository mediaRepository;

	 
	 
	    // Builds a MediaModel from the "data" bundle of the intent and stores it
	    private void saveMediaInfo(Intent intent)
		  {
			  // The intent must carry a "data" bundle, because every getString below reads from
			  // bd; a key missing from the bundle leaves that field null.
			  Bundle bd=intent.getBundleExtra("data");
			  MediaModel media=new MediaModel();
			  media.setVid(bd.getString("vid"));
			  media.setPlay_status(bd.getString("play_status"));
			  media.setSource(bd.getString("source"));
			  media.setTv_id(bd.getString("tv_id"));
			  media.setId(bd.getString("id"));
			  media.setName(bd.getString("name"));
			  media.setDirector(bd.getString("director"));
			  media.setMain_actors(bd.getString("main_actors"));
			  media.setUrl(bd.getString("url"));
			  media.setPic(bd.getString("pic"));
			  // The score is read from the "star" key.
			  media.setScore(bd.getString("star"));
			  media.setResolution(bd.getString("resolution"));
			  media.setDesc(bd.getString("desc"));
			  media.setCategory(bd.getString("category"));
			  media.setTv_name(bd.getString("tv_name"));
			  media.setType(bd.getString("type"));
			   try {
					mediaRepository.save(media);
				} catch (DataException e) {
					// A failed save is only printed, so the media is not stored and onReceive
					// returns normally.
					e.printStackTrace();
				}
		  }
	    
		 @Override  
		 public void onReceive(Context context, Intent intent)
		 {  
			  if(mediaRepository==null)
				 mediaRepository=new MediaRepository();
			 // The default of 175 makes an intent without an "action" extra take the save path.
			 switch(intent.getIntExtra("action",175))
				{
					case 175:
						saveMediaInfo(intent);
						break;
				}        
		 }  

}
