// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, old 2.x API), not served by the registry:
// makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
