/*
 * Holds a downloaded catalogue split into five lists of LocalBlxBean entries, each entry carrying
 * a name, remark and relative url. It has plain getters and setters only, the shape a
 * reflection-based JSON mapper fills. A list that was never set is returned as null, not as an
 * empty list.
 */
package com.selvono;

import java.util.List;

public class DownloadJsonBean {

    private List<LocalBlxBean> huabian;
    private List<LocalBlxBean> piaodaijiwenj;
    private List<LocalBlxBean> wanlianwenj;
    private List<LocalBlxBean> bendiwenj;
    private List<LocalBlxBean> ziti;

    public List<LocalBlxBean> getHuabian() {
        return huabian;
    }

    public void setHuabian(List<LocalBlxBean> huabian) {
        this.huabian = huabian;
    }

    public List<LocalBlxBean> getPiaodaijiwenj() {
        return piaodaijiwenj;
    }

    public void setPiaodaijiwenj(List<LocalBlxBean> piaodaijiwenj) {
        this.piaodaijiwenj = piaodaijiwenj;
    }

    public List<LocalBlxBean> getWanlianwenj() {
        return wanlianwenj;
    }

    public void setWanlianwenj(List<LocalBlxBean> wanlianwenj) {
        this.wanlianwenj = wanlianwenj;
    }

    public List<LocalBlxBean> getBendiwenj() {
        return bendiwenj;
    }

    public List<LocalBlxBean> getZiti() {
        return ziti;
    }

    public void setZiti(List<LocalBlxBean> ziti) {
        this.ziti = ziti;
    }

    public void setBendiwenj(List<LocalBlxBean> bendiwenj) {
        this.bendiwenj = bendiwenj;
    }

    /**
     * One catalogue entry. url is stored relative, and getFileUrl turns it into a full address.
     */
    public static class LocalBlxBean {

        private String remark;
        private String name;
        private String url;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Concatenates a fixed base address with url and does no checking. For example, url
         * "a/b.blx" gives the base followed by "a/b.blx". A null url yields the base followed by
         * the text "null".
         */
        public String getFileUrl() {
            return "https://www.labelfiles.example/"+url;
        }

        /**
         * remark is left out of this text.
         */
        @Override
        public String toString() {
            return "LocalBlxBean{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
