/*
 * Fetches the play sources of a video as JSON and turns them into RealUrlPasredData: a list of
 * source names plus a map from source name to SourceDataModel, holding definitions, language lists
 * and request headers. Entries with a non-empty "filter" field get their play URLs indirectly. The
 * first guoyu SD URL is taken as a Lua script address, FilterLuaShop runs that script on the
 * entry's page URL, and the JSON the script returns replaces the entry's playUrl. A response
 * status of 200 fills the result, 400 marks it with error "9000", and any other status yields
 * null.
 */
package com.prirofen.tvplayer.base.parse;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.data.NetDataAPIForTV;
import com.prirofen.tvplayer.common.RemoteFeedBackImpl;
import com.prirofen.tvplayer.v320.RealUrlPasredData;
import com.prirofen.tvplayer.v320.SourceDataModel;
import com.prirofen.tvplayer.v320.SourceDataModel.Definition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealUrlFactory {
	private static final String TAG = RealUrlFactory.class.getSimpleName();
	
	/**
	 * These fields hold the arguments of the latest productRealUrlModel call.
	 */
	private String source; 
	private String iLive; 
	private String url; 
	private String num; 
	private String vid;
	
	private NetDataAPIForTV mNetDataAPIForTV;
	private Context mContext;
	
	public RealUrlFactory(Context mContext) {
		this.mContext = mContext;
		mNetDataAPIForTV = new NetDataAPIForTV(mContext);
		
	}

	private void dumpDefinitions(ArrayList<SourceDataModel.Definition> definitions ){
		if(definitions != null){
			for(SourceDataModel.Definition def : definitions){
				Logger.error(TAG, "Definition " + "： "+def);
			}
		}
	}
	
	 /**
	  * Checks the five definition keys in a fixed order from Bluray down to Smooth, so the list
	  * follows that order whatever the JSON order is. For example, an object with only Smooth and
	  * HD gives [HD, Smooth]. It returns null rather than an empty list when no key is present.
	  */
	 public ArrayList<SourceDataModel.Definition> getDefinitionsWithLanguageJO(JSONObject jo, String language) {
		  ArrayList<SourceDataModel.Definition> list = new ArrayList<SourceDataModel.Definition>();
		  if (jo.has(Definition.Bluray)) {
			  Definition definition = new Definition(Definition.Bluray,jo);
			  definition.setLanguage(language);
			  list.add(definition);
		  } 
		  if (jo.has(Definition.Ultraclear)) {
			  Definition definition = new Definition(Definition.Ultraclear,jo);
			  definition.setLanguage(language);
			  list.add(definition);
		  } 
		  if (jo.has(Definition.HD)) {
			  Definition definition = new Definition(Definition.HD,jo);
			  definition.setLanguage(language);
			  list.add(definition);
		  } 
		  if (jo.has(Definition.SD)) {
			  Definition definition = new Definition(Definition.SD,jo);
			  definition.setLanguage(language);
			  list.add(definition);
		  } 
		  if (jo.has(Definition.Smooth)) {
			  Definition definition = new Definition(Definition.Smooth,jo);
			  definition.setLanguage(language);
			  list.add(definition);
		  } 
		  return list.size() > 0 ? list : null; 
		 }
	
	
	/**
	 * product realUrl model
	 */
	public RealUrlPasredData productRealUrlModel(String vid,String source, String num, String url, String iLive) throws IOException, JSONException{
		this.url = url;
		this.num = num;
		this.source = source;
		this.iLive = iLive;
		this.vid = vid;
		RealUrlPasredData realUrlPasredData =new RealUrlPasredData();
		
			
		ArrayList<String> sList = new ArrayList<String>();
		Logger.info("Playback", "DAO parseRealUrlToMap start");
		String realJson = new NetDataAPIForTV(mContext).getPlayUrl(vid,num,url,source);
		Logger.info(TAG, "parseRealUrl result json is " + realJson);
		Logger.info("getPlayUrl", "解析地址返回数据： " + realJson);
		
		JSONObject realJo;
		// A response that is not a JSON object makes this constructor throw JSONException out of
		// the method.
		realJo = new JSONObject(realJson);
		
		if (200 == realJo.getInt("status")) {
			JSONArray ja = realJo.getJSONArray("data");
			HashMap<String, SourceDataModel> sMap = new HashMap<String,SourceDataModel>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				SourceDataModel sourcedata = new SourceDataModel();
				sourcedata.setHtml(jo.getString("url"));
				sourcedata.setId(jo.getString("id"));
				sourcedata.setTv_id(jo.getString("num"));
				sourcedata.setSource(jo.getString("source"));
				if(jo.has("sourceName")){
					sourcedata.setSourceName(jo.getString("sourceName"));
				}
				
				if(jo.has("icon")){
					sourcedata.setSourceIcon(jo.getString("icon"));
				}
				
				// The list gets one name per entry, duplicates included, while the map keeps only
				// the last entry for each source name.
				sList.add(sourcedata.getSource());
				JSONObject playJo;
				
				boolean isFilersuport = jo.has("filter");
				// Only whether the filter value is empty matters; its text is not used further.
				String filterUrl = isFilersuport? jo.getString("filter"):"";
				
				try {
					if(TextUtils.isEmpty(filterUrl)){//Not support build-in Filter
						playJo = jo.getJSONObject("playUrl");
					}else{
						String luaUrl = "";//get lua url
						JSONObject playUrlJo = jo.getJSONObject("playUrl");
						// org.json getters throw JSONException for a missing key rather than
						// returning null, so a missing playUrl, guoyu or SD lands in the catch
						// below.
						if(playUrlJo != null){
							JSONObject guoyuJo = playUrlJo.getJSONObject("guoyu");
							if(guoyuJo != null){
								JSONArray jaSD = guoyuJo.getJSONArray("SD");
								if(jaSD != null){
									for(int s =0; s < jaSD.length(); s++){
										if(s == 0){//only get first url
											luaUrl = jaSD.getString(s);
										}
									}
								}
							}
						}
						
						String realLuaUrl;
						
						realLuaUrl = new FilterLuaShop(mContext, luaUrl,sourcedata.getHtml()).process();
						
						if(TextUtils.isEmpty(realLuaUrl)){
							playJo = null;
						}else{
							// The script output is expected in the server's own shape, with status
							// and data. The first data element's playUrl is also written back into
							// jo.
							JSONObject realJo2 = new JSONObject(realLuaUrl);
							if (200 == realJo2.getInt("status")) {
								JSONArray ja2 = realJo2.getJSONArray("data");
								if(ja2 != null && ja2.length() > 0){
									playJo  = ja2.getJSONObject(0).getJSONObject("playUrl");
									jo.remove("playUrl");
									jo.put("playUrl", playJo);
								}else{
									playJo = null;
								}
							}else{
								playJo = null;
							}
						}
					}
					
									
					ArrayList<SourceDataModel.Definition> defList = new ArrayList<SourceDataModel.Definition>();
					ArrayList<SourceDataModel.Definition> guoyuList;
					ArrayList<SourceDataModel.Definition> yueyuList;
					// If playJo is still null here, this call throws and the generic catch logs
					// it. The source is left without definitions but is still added to the map.
					if(playJo.has("guoyu")){
						 // The guoyu list becomes the default definitions and the yueyu list is
						 // stored separately; defList merges both only for the log below.
						 guoyuList=getDefinitionsWithLanguageJO(playJo.getJSONObject("guoyu"),"guoyu");
						 sourcedata.setDefinitions_Default(guoyuList);
						 if(guoyuList != null){
							defList.addAll(guoyuList); 
						 }
					}
					if(playJo.has("yueyu")){
						 Logger.info(TAG, "此接入点有粤语");
						 yueyuList=getDefinitionsWithLanguageJO(playJo.getJSONObject("yueyu"),"yueyu");
						 sourcedata.setDefinitions_yueyu(yueyuList);
						 if(yueyuList != null){
							 defList.addAll(yueyuList); 
						 }
						
					}
					
					sourcedata.setlanguageWithName("默认");
					// Only sohu sources get the extra sid, svid and cid values.
					if("sohu".equals(sourcedata.getSource())){
						if(jo.has("sid")){
							sourcedata.setSohu_sid(jo.getString("sid"));
							
						}
						
						if(jo.has("svid")){
							sourcedata.setSohu_svid(jo.getString("svid"));
						}
						
						if(jo.has("cid")){
							sourcedata.setSohu_cid(jo.getString("cid"));
						}
					}
					
					
					
					Logger.error(TAG , "definitions size is "+defList.size());
					dumpDefinitions(defList);
				} catch (JSONException e) {
					Logger.error(TAG , "解析到的数据没有任何可以播放的地址");
				}catch(Exception e2){
					Logger.error(TAG , "解析到的数据没有任何可以播放的地址,或者lua地址");
				}
				
				
				try {
					// Header keys and values are paired by index, and values are read at the key
					// indices, so a shorter value array throws. Every failure here is swallowed
					// and leaves that part unset.
					if(jo.has("header")){
						JSONObject headerjo = jo.getJSONObject("header");
						if(headerjo != null){
							JSONArray headKeysJA = headerjo.getJSONArray("key");
							if(headKeysJA != null){
								ArrayList<String> headerKeys = new ArrayList<String>();
								for(int h = 0; h < headKeysJA.length(); h ++){
									headerKeys.add(headKeysJA.getString(h));
								}
								sourcedata.setHeaderKeys(headerKeys);
							}
							
							JSONArray headValuesJA = headerjo.getJSONArray("value");
							if(headKeysJA != null){
								ArrayList<String> headerKeys = new ArrayList<String>();
								for(int h = 0; h < headKeysJA.length(); h ++){
									headerKeys.add(headValuesJA.getString(h));
								}
								sourcedata.setHeaderValues(headerKeys);
							}
						}
					}
				} catch (Exception e) {
				}
				
				
				sMap.put(sourcedata.getSource(), sourcedata);
				Logger.verbose(TAG, "PlayDataModel is " + sourcedata.toString());
			}
			
			realUrlPasredData.setmSourceList(sList);
			realUrlPasredData.setmData(sMap);
			// The raw response goes to the feedback object only when no source was requested.
			if(TextUtils.isEmpty(source)){
				RemoteFeedBackImpl.getInstance().setRealJson(realJo.toString());
			}
		} else if (400 == realJo.getInt("status")) {
			 Logger.info("getPlayUrl", "解析地址返回错误400 " + realJson);
			realUrlPasredData.setError("9000");
		} else {
			realUrlPasredData = null;
		}
		return realUrlPasredData;
	}
	
}
