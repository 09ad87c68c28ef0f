// Stand-in for Realm's RealmModel: marks the classes that the in-memory Realm store keeps.
package io.realm;

public interface RealmModel {
}
