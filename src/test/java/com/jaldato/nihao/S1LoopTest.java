package com.jaldato.nihao;

import org.junit.Test;

public class S1LoopTest extends HomeTest {
    @Test public void loop00() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop01() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop02() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop03() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop04() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop05() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop06() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop07() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop08() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop09() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop10() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop11() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop12() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop13() throws Exception { likeAndFollowFromTheCard(); }
    @Test public void loop14() throws Exception { likeAndFollowFromTheCard(); }
}
