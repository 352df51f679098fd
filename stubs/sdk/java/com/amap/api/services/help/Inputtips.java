// Stand-in for AMap's input-tips (search suggestions) service; only its listener type is used.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
