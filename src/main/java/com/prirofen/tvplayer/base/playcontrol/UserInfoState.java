/*
 * Keeps a process-wide instance that answers user questions using a Context supplied through
 * active(). Login state comes from the "isLogin" entry in ACache, and the user id and access token
 * each come from the first row of a content provider query. active(context) must be called before
 * any query, because every method here uses m_Context. onDestroy clears the context and the shared
 * instance, so the next getInstance builds a new object.
 */
package com.prirofen.tvplayer.base.playcontrol;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.log.Logger;

public class UserInfoState {
    private final static String TAG = "UserInfoState";
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UserInfoState getInstance(){
            if(instance == null){
                instance = new UserInfoState();
            }   
        return instance;
    }
   
    private Context m_Context = null; 
    public static UserInfoState instance = null;
   
    /**
     * Returns this so a call can chain, as in getInstance().active(context).getUserId().
     */
    public UserInfoState active(Context context){
        m_Context = context;
        return this;
    }
    
      public String  getUserId()
      {
          String userId;
          userId = getQueryUserInfo();
          return userId;
      }
      
      public boolean   isLogined() 
      {
          
          boolean isLogin=false;
          String  logined;
          // Only the exact string "true" counts as logged in. A missing entry gives false.
          ACache acache = ACache.getInstance(m_Context); 
          logined = acache.getAsString("isLogin");
          
          if("true".equals(logined))
          {    
              isLogin =true;
          }
          return isLogin;
      }
      
     public String getQueryTocken()
    {
        String CONTENT_URI = "content://com.prirofen.tuzi.Netneedinfo.provider/systeminfo";          
        String temp="";        
        Uri uri = Uri.parse(CONTENT_URI);      
      
        // Returns "" when the provider gives no cursor or no rows. Only the first row's
        // "access_tocken" column is read, and the cursor is closed on both paths.
        Cursor cursor = m_Context.getContentResolver().query(uri, null, null, null, null);
        if (cursor!=null&&cursor.moveToFirst()) 
        {
             String tokenValue;
             tokenValue= cursor.getString(cursor.getColumnIndex("access_tocken"));
             temp=tokenValue;
             Logger.info(TAG,"token read");
        }
        if (cursor != null) {
            cursor.close();
        }
          
        return temp;
    }
    
    public String getQueryUserInfo()
    {
         String CONTENT_URI = "content://com.prirofen.tuzi.Userinfo.provider/userinfo";          
         String temp="";        
         Uri uri = Uri.parse(CONTENT_URI);      
       
         // Same pattern as getQueryTocken, reading the "userUid" column of the first row. Its
         // result is what getUserId returns.
         Cursor cursor = m_Context.getContentResolver().query(uri, null, null, null, null);
         if (cursor!=null&&cursor.moveToFirst()) 
         {
              String userId;
              userId= cursor.getString(cursor.getColumnIndex("userUid"));
              temp=userId;
              Logger.info(TAG,"-- is:"+temp);
         }
         if (cursor != null) {
             cursor.close();
         }
         return temp;
    }
    
    public void onDestroy(){
        m_Context = null;
        // Clearing the shared reference as well makes later getInstance calls return a new
        // instance without a context.
        instance = null;
    }
}
