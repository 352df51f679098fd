/*
 * Groups contacts by the initial of their nickname. The HashList built in the constructor keys
 * each MessageUserInfo by getInitial of getCi_nikename. Callers fill it through getGroups().add2
 * and read groups by index.
 */
package com.jaldato.nihao.ui.utils.sort;

import com.jaldato.nihao.bean.MessageUserInfo;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 按照联系人昵称汉字拼音首字母分类
 */

public class AssortContactPeopleList {

    private HashList<String, MessageUserInfo> groups;

    public AssortContactPeopleList() {
        groups = new HashList<>(new KeySort<String, MessageUserInfo>() {
            @Override
            public String getKey(MessageUserInfo value) {
                return getSortKey(value);
            }

            public String getSortKey(MessageUserInfo contactMessageBean) {
                String nickName = contactMessageBean.getCi_nikename();
                String sortstring = getInitial(nickName);
                return sortstring;
            }
        });
    }


    public String getInitial(String newfriend) {
        String sortString = "#";
        // The nickname must be non-empty, because charAt(0) throws on an empty string.
        char word = newfriend.charAt(0);
        // pinyin4j returns null for non-Chinese characters. For a Chinese character, the first
        // reading such as "zhang1" gives 'z' minus 32, which is "Z".
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(word);
        if(pinyin == null){
            // ASCII lower case is shifted to upper case: 'b' (98) becomes 'B' (66). Digits and
            // other symbols keep the "#" group.
            if(word >= 97 && word <= 122){
                word -= 32;
            }
            if(word >= 65 && word <= 90){
                sortString = String.valueOf(word);
            }
        }else{
            sortString = String.valueOf((char)(pinyin[0].charAt(0)-32));
        }
        if(sortString == null)
            sortString = "?";  //符号
        return sortString;
    }

    public HashList<String, MessageUserInfo> getGroups() {
        return groups;
    }
}
