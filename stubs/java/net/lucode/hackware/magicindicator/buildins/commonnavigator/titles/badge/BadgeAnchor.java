// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry:
// edges of the inner title's content a badge can be placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
