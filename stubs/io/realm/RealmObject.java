// Stand-in for Realm's RealmObject: a base class for models; the store treats it like any RealmModel.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
