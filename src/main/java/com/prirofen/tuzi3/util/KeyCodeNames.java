/*
 * Maps key-name strings to integer key codes in a single static HashMap, filled once when the
 * class is first loaded. The names and numbers follow android.view.KeyEvent's constants of the
 * same names and run without gaps from 0 to 110. Each name and each code appears exactly once, so
 * no put replaces an earlier one.
 */
package com.prirofen.tuzi3.util;

import java.util.HashMap;

public class KeyCodeNames {
    /**
     * Lookup works only from name to code. keyCodes.get returns null for a name not listed here,
     * and unboxing that into an int throws NullPointerException. Finding a name from a code means
     * scanning the entries. The map is public and mutable, so any caller can add or change
     * entries.
     */
    public static final HashMap<String, Integer> keyCodes = new HashMap<String, Integer>();
    static {
        // Entries are put in ascending code order, starting at 0 for the unknown key.
        keyCodes.put("KEYCODE_UNKNOWN", 0);
        keyCodes.put("KEYCODE_SOFT_LEFT", 1);
        keyCodes.put("KEYCODE_SOFT_RIGHT", 2);
        keyCodes.put("KEYCODE_HOME", 3);
        keyCodes.put("KEYCODE_BACK", 4);
        keyCodes.put("KEYCODE_CALL", 5);
        keyCodes.put("KEYCODE_ENDCALL", 6);
        // Digit keys are consecutive, so a digit's code is the digit plus 7: KEYCODE_5 is 5 + 7 =
        // 12.
        keyCodes.put("KEYCODE_0", 7);
        keyCodes.put("KEYCODE_1", 8);
        keyCodes.put("KEYCODE_2", 9);
        keyCodes.put("KEYCODE_3", 10);
        keyCodes.put("KEYCODE_4", 11);
        keyCodes.put("KEYCODE_5", 12);
        keyCodes.put("KEYCODE_6", 13);
        keyCodes.put("KEYCODE_7", 14);
        keyCodes.put("KEYCODE_8", 15);
        keyCodes.put("KEYCODE_9", 16);
        keyCodes.put("KEYCODE_STAR", 17);
        keyCodes.put("KEYCODE_POUND", 18);
        // The five directional-pad entries take codes 19 to 23, with center last.
        keyCodes.put("KEYCODE_DPAD_UP", 19);
        keyCodes.put("KEYCODE_DPAD_DOWN", 20);
        keyCodes.put("KEYCODE_DPAD_LEFT", 21);
        keyCodes.put("KEYCODE_DPAD_RIGHT", 22);
        keyCodes.put("KEYCODE_DPAD_CENTER", 23);
        keyCodes.put("KEYCODE_VOLUME_UP", 24);
        keyCodes.put("KEYCODE_VOLUME_DOWN", 25);
        keyCodes.put("KEYCODE_POWER", 26);
        keyCodes.put("KEYCODE_CAMERA", 27);
        keyCodes.put("KEYCODE_CLEAR", 28);
        // Letters run consecutively from A = 29, so a letter's code is 29 plus its zero-based
        // alphabet index: M has index 12, giving 41.
        keyCodes.put("KEYCODE_A", 29);
        keyCodes.put("KEYCODE_B", 30);
        keyCodes.put("KEYCODE_C", 31);
        keyCodes.put("KEYCODE_D", 32);
        keyCodes.put("KEYCODE_E", 33);
        keyCodes.put("KEYCODE_F", 34);
        keyCodes.put("KEYCODE_G", 35);
        keyCodes.put("KEYCODE_H", 36);
        keyCodes.put("KEYCODE_I", 37);
        keyCodes.put("KEYCODE_J", 38);
        keyCodes.put("KEYCODE_K", 39);
        keyCodes.put("KEYCODE_L", 40);
        keyCodes.put("KEYCODE_M", 41);
        keyCodes.put("KEYCODE_N", 42);
        keyCodes.put("KEYCODE_O", 43);
        keyCodes.put("KEYCODE_P", 44);
        keyCodes.put("KEYCODE_Q", 45);
        keyCodes.put("KEYCODE_R", 46);
        keyCodes.put("KEYCODE_S", 47);
        keyCodes.put("KEYCODE_T", 48);
        keyCodes.put("KEYCODE_U", 49);
        keyCodes.put("KEYCODE_V", 50);
        keyCodes.put("KEYCODE_W", 51);
        keyCodes.put("KEYCODE_X", 52);
        keyCodes.put("KEYCODE_Y", 53);
        keyCodes.put("KEYCODE_Z", 54);
        keyCodes.put("KEYCODE_COMMA", 55);
        keyCodes.put("KEYCODE_PERIOD", 56);
        // Left and right modifier keys get adjacent codes, left first.
        keyCodes.put("KEYCODE_ALT_LEFT", 57);
        keyCodes.put("KEYCODE_ALT_RIGHT", 58);
        keyCodes.put("KEYCODE_SHIFT_LEFT", 59);
        keyCodes.put("KEYCODE_SHIFT_RIGHT", 60);
        keyCodes.put("KEYCODE_TAB", 61);
        keyCodes.put("KEYCODE_SPACE", 62);
        keyCodes.put("KEYCODE_SYM", 63);
        keyCodes.put("KEYCODE_EXPLORER", 64);
        keyCodes.put("KEYCODE_ENVELOPE", 65);
        keyCodes.put("KEYCODE_ENTER", 66);
        keyCodes.put("KEYCODE_DEL", 67);
        keyCodes.put("KEYCODE_GRAVE", 68);
        keyCodes.put("KEYCODE_MINUS", 69);
        keyCodes.put("KEYCODE_EQUALS", 70);
        keyCodes.put("KEYCODE_LEFT_BRACKET", 71);
        keyCodes.put("KEYCODE_RIGHT_BRACKET", 72);
        keyCodes.put("KEYCODE_BACKSLASH", 73);
        keyCodes.put("KEYCODE_SEMICOLON", 74);
        keyCodes.put("KEYCODE_APOSTROPHE", 75);
        keyCodes.put("KEYCODE_SLASH", 76);
        keyCodes.put("KEYCODE_AT", 77);
        keyCodes.put("KEYCODE_NUM", 78);
        keyCodes.put("KEYCODE_HEADSETHOOK", 79);
        keyCodes.put("KEYCODE_FOCUS", 80);   // *Camera* focus
        keyCodes.put("KEYCODE_PLUS", 81);
        keyCodes.put("KEYCODE_MENU", 82);
        keyCodes.put("KEYCODE_NOTIFICATION", 83);
        keyCodes.put("KEYCODE_SEARCH", 84);
        // Media transport keys occupy codes 85 to 90.
        keyCodes.put("KEYCODE_MEDIA_PLAY_PAUSE", 85);
        keyCodes.put("KEYCODE_MEDIA_STOP", 86);
        keyCodes.put("KEYCODE_MEDIA_NEXT", 87);
        keyCodes.put("KEYCODE_MEDIA_PREVIOUS", 88);
        keyCodes.put("KEYCODE_MEDIA_REWIND", 89);
        keyCodes.put("KEYCODE_MEDIA_FAST_FORWARD", 90);
        keyCodes.put("KEYCODE_MUTE", 91);
        keyCodes.put("KEYCODE_PAGE_UP", 92);
        keyCodes.put("KEYCODE_PAGE_DOWN", 93);
        keyCodes.put("KEYCODE_PICTSYMBOLS", 94);        // switch symbol-sets (Emoji,Kao-moji)
        keyCodes.put("KEYCODE_SWITCH_CHARSET", 95);        // switch char-sets (Multilingual)

        // Gamepad buttons continue without a gap from 96, straight after KEYCODE_SWITCH_CHARSET at
        // 95.
        keyCodes.put("KEYCODE_BUTTON_A", 96);
        keyCodes.put("KEYCODE_BUTTON_B", 97);
        keyCodes.put("KEYCODE_BUTTON_C", 98);
        keyCodes.put("KEYCODE_BUTTON_X", 99);
        keyCodes.put("KEYCODE_BUTTON_Y", 100);
        keyCodes.put("KEYCODE_BUTTON_Z", 101);
        keyCodes.put("KEYCODE_BUTTON_L1", 102);
        keyCodes.put("KEYCODE_BUTTON_R1", 103);
        keyCodes.put("KEYCODE_BUTTON_L2", 104);
        keyCodes.put("KEYCODE_BUTTON_R2", 105);
        keyCodes.put("KEYCODE_BUTTON_THUMBL", 106);
        keyCodes.put("KEYCODE_BUTTON_THUMBR", 107);
        keyCodes.put("KEYCODE_BUTTON_START", 108);
        keyCodes.put("KEYCODE_BUTTON_SELECT", 109);
        // This is the highest code in the map; nothing above 110 is listed.
        keyCodes.put("KEYCODE_BUTTON_MODE", 110);
    }
}
