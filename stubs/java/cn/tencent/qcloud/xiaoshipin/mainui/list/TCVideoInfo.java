// Stand-in for the Tencent xiaoshipin demo module (cn.tencent.qcloud.xiaoshipin.mainui.list), not served by
// the registry: one video handed to TCVodPlayerActivity in the "txlive_info_list" extra.
package cn.tencent.qcloud.xiaoshipin.mainui.list;

import cn.zennevan.www.mvp.model.entity.GoodsGet;

import java.io.Serializable;
import java.util.List;

public class TCVideoInfo implements Serializable {
    public String id;
    public String userid;
    public String groupid;
    public String title;
    public String playurl;
    public String hlsPlayUrl;
    public String fileid;
    public String nickname;
    public String user_company_name;
    public String headpic;
    public String frontcover;
    public String location;
    public String avatar;
    public String createTime;
    public String startTime;
    /** Share text. */
    public String str;
    public String viewerCount;
    public String share_num;
    public String can_delete;
    public String is_boss;
    public String isAdmin;
    public String isKnowledge;
    public int review_status;
    /** Numeric: WorkFragment sets it to 0. */
    public int likeCount;
    public List<GoodsGet.DataBean> goods_list;
}
