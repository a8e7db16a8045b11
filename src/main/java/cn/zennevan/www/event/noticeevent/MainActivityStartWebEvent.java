package cn.zennevan.www.event.noticeevent;

/**
 * Asks MainActivity to open a web page (title and url), e.g. after the start-page ad is tapped.
 */
public class MainActivityStartWebEvent {
    private final String title;
    private final String url;

    public MainActivityStartWebEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "MainActivityStartWebEvent{title='" + title + "', url='" + url + "'}";
    }
}
