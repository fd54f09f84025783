/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.dalvilix.Browsser720.model.adapters;

class Placeholder {
}
