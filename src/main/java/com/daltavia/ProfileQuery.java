package com.daltavia;

import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;

import java.util.Collections;
import java.util.Map;

/**
 * The current member's profile from the GraphQL server: for now only the rose balance.
 */
public final class ProfileQuery implements Query<ProfileQuery.Data> {
    public static final String QUERY_DOCUMENT = "query Profile {\n"
            + "  profile {\n"
            + "    roseCount\n"
            + "  }\n"
            + "}";

    private ProfileQuery() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Map<String, Object> variables() {
        return Collections.emptyMap();
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new ResponseFieldMapper<Data>() {
            @Override
            public Data map(ResponseReader reader) {
                return new Data(reader.readObject("profile", new ResponseFieldMapper<Profile>() {
                    @Override
                    public Profile map(ResponseReader profileReader) {
                        // roseCount is non-null in the schema: an answer without it fails the call.
                        return new Profile(profileReader.readInt("roseCount"));
                    }
                }));
            }
        };
    }

    public static final class Builder {
        Builder() {
        }

        public ProfileQuery build() {
            return new ProfileQuery();
        }
    }

    public static class Data {
        private final Profile profile;

        public Data(Profile profile) {
            this.profile = profile;
        }

        public Profile profile() {
            return profile;
        }

        @Override
        public String toString() {
            return "Data{profile=" + profile + "}";
        }
    }

    public static class Profile {
        private final int roseCount;

        public Profile(int roseCount) {
            this.roseCount = roseCount;
        }

        public int roseCount() {
            return roseCount;
        }

        @Override
        public String toString() {
            return "Profile{roseCount=" + roseCount + "}";
        }
    }
}
