/*
 * Empty class with no fields or methods, so it holds no data.
 */
package fwfm.app.networking.models;

public class InfoBlocksResponce {
}
