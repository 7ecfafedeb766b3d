package com.ixtadex.missu.bean;

/**
 * Empty request body, serialised as {}.
 */
public class NullBean {
}
