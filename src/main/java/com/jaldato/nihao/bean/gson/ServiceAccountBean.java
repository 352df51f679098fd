/*
 * Stores a numeric Code, a Msg string and nested Data as public fields with no accessors; Data
 * holds Balances, whose Balance array holds the individual entries.
 */
package com.jaldato.nihao.bean.gson;

import java.io.Serializable;

/**
 * 账号查询Json解析实体类
 *
 */
public class ServiceAccountBean  implements Serializable {
    public double Code;
    public String Msg;
    public mData Data;

    public class mData implements Serializable {
        public String UserCode;
        public String Account;

        public class mBalances implements Serializable {
            public class mBalance implements Serializable {
                public String ContractNo;
                public String AccountName;
                /**
                 * Boxed Double, so it can be null, unlike the primitive Code.
                 */
                public Double Balance;
                public String PayMentDay;
            }
            public mBalance[] Balance;
        }
        public mBalances  Balances;

    }
}
