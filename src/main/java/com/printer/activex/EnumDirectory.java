/*
 * Eight print orientations: landscape and portrait at two rotations each, plus mirrored forms of
 * all four.
 */
package com.printer.activex;

public enum EnumDirectory {
	/**横向**/
	DIR_LANDSCAPE_0,
	DIR_LANDSCAPE_180,
	
	/**纵向**/
	DIR_PORTRAIT_90,
	DIR_PORTRAIT_270,

	/**镜像横向**/
	DIR_LANDSCAPE_MIRROR_0,
	DIR_LANDSCAPE_MIRROR_180,
	
	/**镜像纵向**/
	DIR_PORTRAIT_MIRROR_90,
	DIR_PORTRAIT_MIRROR_270
}
