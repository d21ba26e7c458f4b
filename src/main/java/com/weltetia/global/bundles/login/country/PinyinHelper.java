/*
 * A singleton around pinyin4j with one fixed format, lowercase and without tones, used to spell
 * names one character at a time.
 */
package com.weltetia.global.bundles.login.country;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a name in lowercase, each Chinese character as its pinyin without tone: "中国" gives
 * "zhongguo", "Thailand" gives "thailand".
 */
public class PinyinHelper {

    private static final PinyinHelper instance = new PinyinHelper();

    /**
     * Set up once in the private constructor and only read after that.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    public String getPinyin(String name) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] spellings = null;
            try {
                spellings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A character with no pinyin (null or empty array) is kept as itself in lowercase; a
            // character with several readings uses only the first.
            pinyin.append(spellings != null && spellings.length > 0 ? spellings[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return pinyin.toString();
    }
}
