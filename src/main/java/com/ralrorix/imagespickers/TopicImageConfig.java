package com.ralrorix.imagespickers;

/**
 * The picker settings of the tribe's publish screen (up to nine pictures, three to a row). Built
 * and used like ImageConfig, opened with TopicImageSelector.
 */
public class TopicImageConfig extends ImageConfig {

    TopicImageConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends ImageConfig.Builder<Builder> {

        public Builder(ImageLoader loader, int containerWidth) {
            super(loader, containerWidth);
        }

        @Override
        public TopicImageConfig build() {
            return new TopicImageConfig(this);
        }
    }
}
