/*
 * Wraps a LuaState for Android scripts. init opens the standard libraries, exposes this object to
 * scripts as the global "activity", replaces print so that output builds up in an in-memory
 * buffer, appends a loader that finds modules among the assets, and adds the app files directory
 * to package.path. Scripts from assets, files or strings are all read as text and passed to
 * exeString, which returns the status code of LdoString. The print redirect and the asset loader
 * exist only after init has run.
 */
package com.prirofen.lib.lua;

import android.content.Context;
import android.content.res.AssetManager;

import com.prirofen.lib.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

public class LuaAndroid {
  /**
   * Collects everything Lua print writes: each value is followed by a tab and each call ends with
   * a newline. Nothing in this class clears it.
   */
  final StringBuilder output = new StringBuilder();
  public LuaState L;
  final Context context;
  protected static final String TAG = "TestLua";

  public LuaAndroid(Context context, LuaState state) {
    this.context = context;
    L = state;
  }

  /**
   * Maps a status code to a label. Codes that match no case, including zero, fall to "Unknown
   * error" followed by the number.
   */
  private String errorReason(int code) {
    switch (code) {
    case LuaState.LUA_ERRRUN:
      return "Runtime error";
    case 4:
      return "Out of memory";
    case 1:
      return "Yield error";
    case LuaState.LUA_ERRSYNTAX:
      return "Syntax error";
    default:
      return "Unknown error " + code;
    }
  }

  /**
   * Copies the stream in 4096-byte chunks until read returns -1. It does not close the stream; the
   * caller must, as assetLoader does in its finally block.
   */
  static byte[] readAll(InputStream input) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
    byte[] buf = new byte[4096];
    int n = 0;
    while (-1 != (n = input.read(buf))) {
      baos.write(buf, 0, n);
    }
    return baos.toByteArray();
  }

  /**
   * Reads one byte at a time and decodes the bytes with the platform default charset. On
   * IOException it logs and returns an empty string, so the caller then runs an empty script
   * instead of getting an exception.
   */
  private String readStream(InputStream in) {

    ByteArrayOutputStream baos;
    try {
      baos = new ByteArrayOutputStream();
      int data = in.read();
      while (data != -1) {
        baos.write(data);
        data = in.read();
      }
      return baos.toString();
    } catch (IOException e) {
      Logger.error("ReadStream", "读取文件流失败");
    }
    return "";

  }

  /**
   * read and execute an asset file
   * 
   * @return status code
   * @throws IOException
   */
  public int exeAssertFile(String assertName) throws IOException {
    // A missing asset makes open throw an IOException to the caller. The finally block closes the
    // stream even if the script fails.
    InputStream in = context.getAssets().open(assertName);
    try {
      String s = readStream(in);
      return exeString(s);
    } finally {
      in.close();
    }

  }

  /**
   * read and execute a file
   * 
   * @return status code
   * @throws IOException
   */
  public int exeFile(File f) throws IOException {
    FileInputStream in = null;
    try {
      in = new FileInputStream(f);
      String s = readStream(in);
      // Logs the whole script text before running it.
      Logger.debug(TAG, "exeFile script string " + s);
      return exeString(s);

    } finally {
      if (in != null) {
        in.close();
      }
    }
  }

  public int exeFile(String filename) throws IOException {
    return exeFile(new File(filename));
  }

  public int exeString(String s) {
    // Script errors come back only through this return code; nothing is thrown or logged here.
    return L.LdoString(s);
  }

  /**
   * @return the underlying Lua state instance
   */
  public LuaState getState() {
    return L;
  }

  public void init() {
    L.openLibs();
    try {

      // set global variable
      L.pushJavaObject(this);
      // setGlobal pops the Java object just pushed and stores it as "activity", so scripts can
      // call this wrapper's public methods.
      L.setGlobal("activity");

      // redirect print into the output buffer
      JavaFunction print = new JavaFunction(L) {
        @Override
        public int execute() {
          // Stack index 1 holds the function object itself, so the arguments start at 2.
          for (int i = 2; i <= L.getTop(); i++) {
            int type = L.type(i);
            String stype = L.typeName(type);
            String val = null;
            // Userdata is printed through the Java object's toString. Booleans are handled
            // explicitly because toString yields null for them. Any value still null falls back to
            // its type name, so print(1, true, nil) appends "1\ttrue\tnil\t\n".
            if (stype.equals("userdata")) {
              Object obj = L.toJavaObject(i);
              if (obj != null)
                val = obj.toString();
            } else if (stype.equals("boolean")) {
              val = L.toBoolean(i) ? "true" : "false";
            } else {
              val = L.toString(i);
            }
            if (val == null)
              val = stype;
            output.append(val);
            output.append("\t");
          }
          output.append("\n");
          // Returns no values to Lua.
          return 0;
        }
      };
      print.register("print");

      JavaFunction assetLoader = new JavaFunction(L) {
        @Override
        public int execute() {
          // The module name requested by require is on top of the stack.
          String name = L.toString(-1);
          Logger.debug("TestLua", "assetLoader name is " + name);
          AssetManager am = context.getAssets();
          try {
            // Appends ".lua", so require("a") opens the asset "a.lua".
            InputStream is = am.open(name + ".lua");
            byte[] bytes;
            try {
              bytes = readAll(is);
            } finally {
              is.close();
            }
            // LloadBuffer leaves the loaded chunk on the stack, and the return of 1 hands that top
            // value back to require.
            L.LloadBuffer(bytes, name);

          } catch (Exception e2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e2.printStackTrace(ps);
            // On any failure, a message string with the stack trace takes the chunk's place as the
            // single returned value.
            L.pushString("Cannot load module " + name + ":\n" + baos.toString());

          }
          return 1;
        }
      };

      // add the loader to packages
      L.getGlobal("package");
      // Storing at index nLoaders + 1 puts the asset loader after the existing loaders, so the
      // built-in searchers are tried first.
      L.getField(-1, "loaders");
      int nLoaders = L.objLen(-1);
      L.pushJavaFunction(assetLoader);
      L.rawSetI(-2, nLoaders + 1);
      // Pops the loaders table, which leaves package on top for the path update.
      L.pop(1);

      L.getField(-1, "path"); /* will be index 3(-1) */
      // If the files directory is F, package.path becomes the old path followed by ";F/?.lua", so
      // require also searches the app's private files.
      String cur_path = context.getFilesDir() + "/?.lua";
      Logger.debug(TAG, "customPath  is " + cur_path);
      L.pushString(";" + cur_path); /* ... ";" path */
      L.concat(2); /* ... newpath */
      L.setField(-2, "path"); /* package[path] == newpath */

      L.pop(1); /* get rid of package table from top of stack */

    } catch (Exception e) {
      // An exception from any step lands here and is only logged, with a message that mentions
      // print. The steps after the failing one are skipped.
      Logger.error(TAG, "Cannot override print");
    }
  }

}
