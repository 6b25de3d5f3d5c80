package com.telvidor.bean;

/**
 * Declares no members, so it carries no data; only the type itself is usable.
 */
public class TribalCommentInfo {

}
