// Stand-in for one AMap input-tips suggestion.
package com.amap.api.services.help;

public class Tip {
}
