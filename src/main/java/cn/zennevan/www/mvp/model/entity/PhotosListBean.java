package cn.zennevan.www.mvp.model.entity;

/**
 * Holder for the photo items of the card's display album (ShowDisplayActivity grid, MyPopDialog preview).
 */
public class PhotosListBean {

    /**
     * One picture: its url or local path, a display name, and whether it is ticked in manage mode.
     */
    public static class Data {
        private String pic;
        private String name;
        private boolean isChoose;

        public Data(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
