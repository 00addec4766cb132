/*
 * Holds a control configuration reply as a tree of serializable beans: ControlBean wraps a return
 * code, message, device type and one DataBean; DataBean holds a version, an en flag and a list of
 * ProjectConfsBean; each project holds its own en and sr plus a list of VerConfigsBean, which pair
 * RangesBean entries with TypeConfsBean entries. No class here contains logic; every field is
 * public and also reachable through getters and setters, so either access path changes the same
 * state.
 */
package com.ralsadex.bi.plugin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field here or in a nested bean makes earlier serialized forms fail to
 * deserialize.
 */
public class ControlBean implements Serializable {

    /**
     * Stays null until set; callers must check it before walking into projectConfs.
     */
    public DataBean data;
    public String returnCode;
    public String returnMessage;
    /**
     * deviceType sits beside data at the top level, not inside DataBean.
     */
    public String deviceType;

    public DataBean getData() {
        return data;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    /**
     * Nested classes are static, so each bean serializes and instantiates without an enclosing
     * ControlBean.
     */
    public static class DataBean implements Serializable{

        public String version;
        /**
         * Boxed Boolean may be null; unboxing it in a condition throws NullPointerException, so
         * treating absence as false needs an explicit null check.
         */
        public Boolean en;
        /**
         * Java serialization of this list succeeds only if the concrete List implementation
         * assigned here is itself serializable.
         */
        public List<ProjectConfsBean> projectConfs;

        public Boolean getEn() {
            return en;
        }

        public List<ProjectConfsBean> getProjectConfs() {
            return projectConfs;
        }

        public String getVersion() {
            return version;
        }

        public void setEn(Boolean en) {
            this.en = en;
        }

        public void setProjectConfs(List<ProjectConfsBean> projectConfs) {
            this.projectConfs = projectConfs;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * sr and en repeat at type level in TypeConfsBean; this class applies no precedence
         * between them, leaving that to callers.
         */
        public static class ProjectConfsBean implements Serializable{

            public String projectType;
            public String projectFlag;
            /**
             * Integer, not int, so an absent value stays null rather than becoming 0.
             */
            public Integer sr;
            public Boolean en;
            public List<VerConfigsBean> verConfigs;

            public Boolean getEn() {
                return en;
            }

            public String getProjectFlag() {
                return projectFlag;
            }

            public String getProjectType() {
                return projectType;
            }

            public Integer getSr() {
                return sr;
            }

            public List<VerConfigsBean> getVerConfigs() {
                return verConfigs;
            }

            public void setEn(Boolean en) {
                this.en = en;
            }

            public void setProjectFlag(String projectFlag) {
                this.projectFlag = projectFlag;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public void setSr(Integer sr) {
                this.sr = sr;
            }

            public void setVerConfigs(List<VerConfigsBean> verConfigs) {
                this.verConfigs = verConfigs;
            }

            /**
             * ranges and typeConfs are independent lists; nothing here links a range to a type
             * entry by index or key.
             */
            public static class VerConfigsBean implements Serializable {
                public List<RangesBean> ranges;
                public List<TypeConfsBean> typeConfs;

                public List<RangesBean> getRanges() {
                    return ranges;
                }

                public List<TypeConfsBean> getTypeConfs() {
                    return typeConfs;
                }

                public void setRanges(List<RangesBean> ranges) {
                    this.ranges = ranges;
                }

                public void setTypeConfs(List<TypeConfsBean> typeConfs) {
                    this.typeConfs = typeConfs;
                }

                /**
                 * min and max are strings, so any numeric comparison between them must parse them
                 * first; no check keeps min below max.
                 */
                public static class RangesBean implements Serializable {
                    public String getMax() {
                        return max;
                    }

                    public String getMin() {
                        return min;
                    }

                    public void setMax(String max) {
                        this.max = max;
                    }

                    public void setMin(String min) {
                        this.min = min;
                    }

                    public String min;
                    public String max;
                }

                /**
                 * Every numeric field is boxed and may be null, and exts is kept as a raw string
                 * with no parsing here.
                 */
                public static class TypeConfsBean implements Serializable {

                    /**
                     * Same null rule as the other en flags: check before unboxing.
                     */
                    public Boolean en;
                    public String typeFlag;
                    public Integer sr;
                    public Integer mc;
                    public Integer cd;
                    public Integer tw;
                    public Integer thr;
                    public Integer sp;
                    public String exts;

                    public Integer getCd() {
                        return cd;
                    }

                    public Boolean getEn() {
                        return en;
                    }

                    public String getExts() {
                        return exts;
                    }

                    public Integer getMc() {
                        return mc;
                    }

                    public Integer getSp() {
                        return sp;
                    }

                    public Integer getSr() {
                        return sr;
                    }

                    public Integer getThr() {
                        return thr;
                    }

                    public Integer getTw() {
                        return tw;
                    }

                    public String getTypeFlag() {
                        return typeFlag;
                    }

                    public void setCd(Integer cd) {
                        this.cd = cd;
                    }

                    public void setEn(Boolean en) {
                        this.en = en;
                    }

                    public void setExts(String exts) {
                        this.exts = exts;
                    }

                    public void setMc(Integer mc) {
                        this.mc = mc;
                    }

                    public void setSp(Integer sp) {
                        this.sp = sp;
                    }

                    public void setSr(Integer sr) {
                        this.sr = sr;
                    }

                    public void setThr(Integer thr) {
                        this.thr = thr;
                    }

                    public void setTw(Integer tw) {
                        this.tw = tw;
                    }

                    public void setTypeFlag(String typeFlag) {
                        this.typeFlag = typeFlag;
                    }
                }
            }
        }
    }



}
