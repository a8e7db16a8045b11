package cn.zennevan.www.app.commbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI analysis shown for a visitor or customer, whichever source it came from: three interest
 * percentages, seven days of activity, and the two counter grids (their actions, my actions).
 */
public class AIBean {
    private List<Integer> ai_interest = new ArrayList<>();
    private List<Ai7dayBean> ai_7day = new ArrayList<>();
    private List<AiHdBean> ai_hd = new ArrayList<>();
    private List<AiMyhdBean> ai_myhd = new ArrayList<>();

    public List<Integer> getAi_interest() {
        return ai_interest;
    }

    public void setAi_interest(List<Integer> ai_interest) {
        this.ai_interest = ai_interest;
    }

    public List<Ai7dayBean> getAi_7day() {
        return ai_7day;
    }

    public List<AiHdBean> getAi_hd() {
        return ai_hd;
    }

    public List<AiMyhdBean> getAi_myhd() {
        return ai_myhd;
    }

    /** One labelled count; the three item kinds share this shape. */
    public static class TitleValue {
        private String title;
        private int v;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }
    }

    public static class Ai7dayBean extends TitleValue {
    }

    public static class AiHdBean extends TitleValue {
    }

    public static class AiMyhdBean extends TitleValue {
    }
}
