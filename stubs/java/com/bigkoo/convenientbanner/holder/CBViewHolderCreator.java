// Replacement of Bigkoo's ConvenientBanner CBViewHolderCreator, written from the app's calls.
package com.bigkoo.convenientbanner.holder;

/** Gives a new Holder for each page. */
public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
