// Stand-in for Realm's RealmConfiguration: the in-memory store has no file, schema or migration to configure.
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public Builder deleteRealmIfMigrationNeeded() {
            // Only returns the builder; Realm's would delete the file on a schema mismatch.
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
