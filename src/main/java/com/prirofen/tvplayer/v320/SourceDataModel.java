package com.prirofen.tvplayer.v320;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One source (access point) of the server's play data: its page url, its ids and, per language
 * ("guoyu", "yueyu"), the definitions with their play urls. One language and one definition name
 * are current at a time.
 */
public class SourceDataModel {

    private static final String LANGUAGE_DEFAULT = "默认";
    private static final String LANGUAGE_GUOYU = "guoyu";
    private static final String LANGUAGE_YUEYU = "yueyu";

    private String source;
    private String sourceName;
    private String sourceIcon;
    private String html;
    private String id;
    private String tv_id;
    private String vid;
    private String sohu_sid;
    private String sohu_svid;
    private String sohu_cid;
    private ArrayList<String> headerKeys;
    private ArrayList<String> headerValues;

    /** 语言名 -> 该语言的清晰度列表，按加入顺序 */
    private final LinkedHashMap<String, ArrayList<Definition>> languages = new LinkedHashMap<String, ArrayList<Definition>>();
    private String currentLanguage;
    private String selectedDefinitionName;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** 没有名称时用源的关键字 */
    public String getSourceName() {
        return TextUtils.isEmpty(sourceName) ? source : sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceIcon() {
        return sourceIcon;
    }

    public void setSourceIcon(String sourceIcon) {
        this.sourceIcon = sourceIcon;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTv_id() {
        return tv_id;
    }

    public void setTv_id(String tv_id) {
        this.tv_id = tv_id;
    }

    public String getVid() {
        return vid;
    }

    public ArrayList<String> getHeaderKeys() {
        return headerKeys;
    }

    public void setHeaderKeys(ArrayList<String> headerKeys) {
        this.headerKeys = headerKeys;
    }

    public ArrayList<String> getHeaderValues() {
        return headerValues;
    }

    public void setHeaderValues(ArrayList<String> headerValues) {
        this.headerValues = headerValues;
    }

    public String getSohu_sid() {
        return sohu_sid;
    }

    public void setSohu_sid(String sohu_sid) {
        this.sohu_sid = sohu_sid;
    }

    public String getSohu_svid() {
        return sohu_svid;
    }

    public void setSohu_svid(String sohu_svid) {
        this.sohu_svid = sohu_svid;
    }

    public String getSohu_cid() {
        return sohu_cid;
    }

    public void setSohu_cid(String sohu_cid) {
        this.sohu_cid = sohu_cid;
    }

    /**
     * A "sohu" source that carries the Sohu ids is played by the Sohu player.
     */
    public boolean isPlayWithSohuPlayer() {
        return "sohu".equals(source) && !TextUtils.isEmpty(sohu_sid) && !TextUtils.isEmpty(sohu_svid);
    }

    public void setDefinitions_Default(ArrayList<Definition> definitions) {
        setDefinitions(LANGUAGE_GUOYU, definitions);
    }

    public void setDefinitions_yueyu(ArrayList<Definition> definitions) {
        setDefinitions(LANGUAGE_YUEYU, definitions);
    }

    private void setDefinitions(String language, ArrayList<Definition> definitions) {
        if (definitions != null && definitions.size() > 0) {
            languages.put(language, definitions);
        } else {
            languages.remove(language);
        }
    }

    /**
     * "默认" picks guoyu, or the first language there is; an unknown name changes nothing.
     */
    public void setlanguageWithName(String name) {
        if (LANGUAGE_DEFAULT.equals(name)) {
            if (languages.containsKey(LANGUAGE_GUOYU)) {
                currentLanguage = LANGUAGE_GUOYU;
            } else if (languages.size() > 0) {
                currentLanguage = languages.keySet().iterator().next();
            }
        } else if (hasLanguage(name)) {
            currentLanguage = name;
        }
    }

    public boolean hasLanguage(String name) {
        return name != null && languages.containsKey(name);
    }

    public int getLanguageCount() {
        return languages.size();
    }

    public ArrayList<String> getLanguageNames() {
        return new ArrayList<String>(languages.keySet());
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    /**
     * The definitions of the current language, best first; null when there are none.
     */
    public ArrayList<Definition> getAllDefinitions() {
        return currentLanguage == null ? null : languages.get(currentLanguage);
    }

    /**
     * Looks the name up in the given language, or in the current one when that language is not
     * there. Null when absent.
     */
    public Definition getDefinitionWithName(String name, String language) {
        ArrayList<Definition> definitions = hasLanguage(language) ? languages.get(language) : getAllDefinitions();
        if (definitions != null && name != null) {
            for (Definition definition : definitions) {
                if (name.equals(definition.getName())) {
                    return definition;
                }
            }
        }
        return null;
    }

    /**
     * The selected definition in the current language; when that language lacks it, its best
     * definition. Null while nothing is selected.
     */
    public Definition getSelectedDefinition() {
        if (selectedDefinitionName == null) {
            return null;
        }
        Definition definition = getDefinitionWithName(selectedDefinitionName, currentLanguage);
        if (definition == null) {
            definition = findMaxDefinition();
        }
        return definition;
    }

    public void setSelectedDefnitionName(String name) {
        this.selectedDefinitionName = name;
    }

    /** 当前语言下最高的清晰度 */
    public Definition findMaxDefinition() {
        ArrayList<Definition> definitions = getAllDefinitions();
        return definitions != null && definitions.size() > 0 ? definitions.get(0) : null;
    }

    @Override
    public String toString() {
        return "SourceDataModel [source=" + source + ", sourceName=" + sourceName + ", html=" + html
                + ", id=" + id + ", tv_id=" + tv_id + ", languages=" + languages.keySet()
                + ", currentLanguage=" + currentLanguage + ", selected=" + selectedDefinitionName + "]";
    }

    /**
     * One definition of a source in one language, with its play urls (several for a video cut in
     * parts).
     */
    public static class Definition {

        public static final String Bluray = "Bluray";
        public static final String Ultraclear = "Ultraclear";
        public static final String HD = "HD";
        public static final String SD = "SD";
        public static final String Smooth = "Smooth";

        private static final String[] NAMES = { Bluray, Ultraclear, HD, SD, Smooth };
        private static final String[] DISPLAY_NAMES = { "蓝光", "超清", "高清", "标清", "流畅" };

        private final String name;
        private String language;
        private String[] urls;

        /**
         * Reads the url array stored under name in the language object.
         */
        public Definition(String name, JSONObject languageObject) {
            String constant = name;
            for (String n : NAMES) {
                if (n.equals(name)) {
                    constant = n;
                }
            }
            this.name = constant;
            JSONArray array = languageObject.optJSONArray(name);
            if (array != null) {
                urls = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    urls[i] = array.optString(i);
                }
            }
        }

        /** 与常量为同一对象，可用 == 比较 */
        public String getName() {
            return name;
        }

        public String getDisplayName() {
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i] == name) {
                    return DISPLAY_NAMES[i];
                }
            }
            return name;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String[] getUrls() {
            return urls;
        }

        public void setUrls(String[] urls) {
            this.urls = urls;
        }

        @Override
        public String toString() {
            return "Definition [name=" + name + ", language=" + language + ", urls="
                    + (urls == null ? null : java.util.Arrays.toString(urls)) + "]";
        }
    }
}
