// Stand-in for the Umeng share entity handed to a post listener.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
