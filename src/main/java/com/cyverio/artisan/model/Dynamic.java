package com.cyverio.artisan.model;

/**
 * Element type of unused lists; no member is used.
 */
public class Dynamic {
}
