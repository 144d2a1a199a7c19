/*
 * Fill is a single shared DrawStyle object with no fields.
 */
package app.drawing.scope

object Fill : DrawStyle()
