package com.jaldato.nihao.bean;

/**
 * Parse target of the add-label reply; the reply's content is not read.
 */
public class PostParams {
}
