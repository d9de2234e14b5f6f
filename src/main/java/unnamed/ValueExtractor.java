/*
 * Function object whose invoke applies a conversion chosen by kind, ranging from URL text and
 * OpenSearch link parsing to database row reads and track summaries. Kinds 0 to 10 each have their
 * own case, and any other kind formats a TrackInfo.
 */
package unnamed;

import java.net.URL;
import java.util.LinkedHashMap;

    public final class ValueExtractor implements ResultCallback {
        // selects which conversion invoke() performs
        public final byte kind;

        /**
         * This constructor fixes kind at 4, so invoke on such an instance throws
         * MissingImplementationError.
         */
        public ValueExtractor(ParseHint hint) {
            this.kind = 4;
        }

        @Override
        public final Object invoke(Object var1) {
         byte var2 = this.kind;
         switch(var2) {
         case 0: {
            URL url = (URL) var1;
            return url.toString();
         }
         case 1: {
            MatchResult match = (MatchResult) var1;
            UrlTagPattern pattern = OpenSearchDiscovery.LINK_PATTERN;
            // Group 1 of the match holds the tag's attribute text, and its name attribute becomes
            // the key of the result.
            LinkedHashMap value = AttributeParser.parseAttributes((String) ((MatchGroupList) match.getGroups()).get(1));
            String substitutedValue = (String) value.get("name");
            String result = null;

            if (substitutedValue != null) {
                // An empty name counts as missing and yields null; otherwise the result is
                // name=value, so name q with value abc gives q=abc, and a missing value gives q=.
                if (substitutedValue.length() == 0) {
                    substitutedValue = null;
                }

                if (substitutedValue != null) {
                    String paramValue = (String) value.get("value");
                    result = PathUtils.concat(substitutedValue, "=", paramValue != null ? paramValue : "");
                }
            }
            return result;
         }
         case 2: {
            MatchResult match = (MatchResult) var1;
            String key = (String) ((MatchGroupList) match.getGroups()).get(1);
            // searchTerms, with or without a trailing question mark, becomes the [query]
            // placeholder; other keys are looked up in DEFAULT_PARAMS as written, question mark
            // included, and fall back to an empty string.
            String searchValue = StringSearch.removeSuffix(key, "?").equals("searchTerms")
                    ? "[query]"
                    : OpenSearchDiscovery.DEFAULT_PARAMS.get(key);
            return searchValue != null ? searchValue : "";
         }
         case 3: {
            Category category = (Category) var1;
            return category.label;
         }
         case 4:
            throw new MissingImplementationError(0);
         case 5: {
            URL url = (URL) var1;
            FlowHandle handle = ProxyManager.defaultHandle;
            return ProxyManager.proxyFor(url);
         }
         case 6:
            // Returns a Boolean that is true only for null input.
            return var1 == null;
         case 7: {
            Appliance appliance = (Appliance) var1;
            // Joins name, value and enabled, written as 1 or 0, with colons; name a, value b and
            // enabled true give a:b:1.
            return appliance.name + ":" + appliance.value + ":" + (appliance.enabled ? 1 : 0);
         }
         case 8: {
            DatabaseStatement statement = (DatabaseStatement) var1;
            return statement.step();
         }
         case 9: {
            DatabaseStatement statement = (DatabaseStatement) var1;
            CollectionResult list = new CollectionResult();

            // Column 0 of each row is read as a long and narrowed to int, so 4294967301 becomes 5;
            // orDefaultIfEmpty decides what an empty result turns into.
            while (statement.step()) {
               list.add((int) statement.getLong(0));
            }

            return AppUtils.orDefaultIfEmpty(list);
         }
         case 10:
            return UnitResult.INSTANCE;
         default: {
            TrackInfo track = (TrackInfo) var1;
            String trackName = track.name;
            int categoryCount = track.categories.size();
            // The microsecond value is printed without conversion; name x, 2 categories, 5000000
            // and 3 products give "x 2 5000000 3".
            long durationMs = track.durationUs;
            int productCount = track.products.size();

            return trackName + " " +
                    categoryCount + " " +
                    durationMs + " " +
                    productCount;
         }
         }
      }

        public ValueExtractor(byte kind) {
            this.kind = kind;
        }
   }
