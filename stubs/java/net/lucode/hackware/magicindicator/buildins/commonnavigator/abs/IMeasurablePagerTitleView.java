// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry:
// a title view that reports the bounds of its content (text) in its own coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
