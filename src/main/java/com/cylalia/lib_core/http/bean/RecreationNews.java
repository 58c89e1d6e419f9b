/*
 * Plain holder for a news-style response: a list of AdsDTO items, a FrontStrategyDTO and a session
 * string, with nested types for each ad's extra data and events. Nothing here parses, validates or
 * parcels; values are only stored and returned. Unset object fields stay null and unset numbers
 * stay 0. Callers reach nested data through chained getters, for example getAds, then an item's
 * getAdditional, then getPublishedAt, and must check for null at each step.
 */
package com.cylalia.lib_core.http.bean;

import java.util.List;

public class RecreationNews {
    private List<AdsDTO> ads;
    private FrontStrategyDTO frontStrategy;
    private String session;

    public List<AdsDTO> getAds() {
        return ads;
    }

    public FrontStrategyDTO getFrontStrategy() {
        return frontStrategy;
    }

    public String getSession() {
        return session;
    }

    public void setAds(List<AdsDTO> ads) {
        this.ads = ads;
    }

    public void setFrontStrategy(FrontStrategyDTO frontStrategy) {
        this.frontStrategy = frontStrategy;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public static class FrontStrategyDTO {
        /**
         * isFloat is an int, not a boolean, so whatever integer is set is kept as given; nothing
         * here maps it to true or false.
         */
        private int isFloat;
        /**
         * Declared as Object, so it holds whatever value is set, and callers must check its
         * runtime type before using it.
         */
        private Object taboolaContents;

        public int getIsFloat() {
            return isFloat;
        }

        public Object getTaboolaContents() {
            return taboolaContents;
        }

        public void setIsFloat(int isFloat) {
            this.isFloat = isFloat;
        }

        public void setTaboolaContents(Object taboolaContents) {
            this.taboolaContents = taboolaContents;
        }
    }

    public static class AdsDTO {
        private AdditionalDTO additional;
        private String content;
        private String description;
        private EventsDTO events;
        private String language;
        private String link;
        private String title;
        private String type;
        /**
         * The leading underscore in the field name carries over to the accessors get_id and
         * set_id.
         */
        private String _id;
        /**
         * images may be null or empty; nothing in this class checks for either.
         */
        private List<String> images;

        public AdditionalDTO getAdditional() {
            return additional;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public EventsDTO getEvents() {
            return events;
        }

        public List<String> getImages() {
            return images;
        }

        public String getLanguage() {
            return language;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        public void setAdditional(AdditionalDTO additional) {
            this.additional = additional;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEvents(EventsDTO events) {
            this.events = events;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public static class AdditionalDTO {
            private String contentSourceDisplay;
            /**
             * Like taboolaContents, this is typed as Object, so its shape is not fixed by this
             * class.
             */
            private Object contentSourceLogo;
            /**
             * publishedAt is an int, so it cannot hold any value above Integer.MAX_VALUE.
             */
            private int publishedAt;

            public String getContentSourceDisplay() {
                return contentSourceDisplay;
            }

            public Object getContentSourceLogo() {
                return contentSourceLogo;
            }

            public int getPublishedAt() {
                return publishedAt;
            }

            public void setContentSourceDisplay(String contentSourceDisplay) {
                this.contentSourceDisplay = contentSourceDisplay;
            }

            public void setContentSourceLogo(Object contentSourceLogo) {
                this.contentSourceLogo = contentSourceLogo;
            }

            public void setPublishedAt(int publishedAt) {
                this.publishedAt = publishedAt;
            }
        }

        public static class EventsDTO {
            /**
             * available and visible are Strings, not booleans, so any check for a flag value has
             * to compare the text in the caller.
             */
            private String available;
            private String visible;

            public String getAvailable() {
                return available;
            }

            public String getVisible() {
                return visible;
            }

            public void setAvailable(String available) {
                this.available = available;
            }

            public void setVisible(String visible) {
                this.visible = visible;
            }
        }
    }
}
