/*
 * Converts between Sp and Dp through a supplied converter, with value equality over density, font
 * scale and converter.
 */
package ui.density

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: SizeConverter
) : DensityConverter {
	// 4294967296L is the packed Sp unit type
	override fun convertSpToDp(sp: Long): Float {
		// A packed value of any other unit type fails with IllegalStateException before the
		// converter is called.
		check(TextUnitTypes.areEqual(TextUnitUtils.typeOf(sp), 4294967296L)) {
			"Only Sp can convert to Px"
		}
		return converter.spToDp(TextUnitUtils.valueOf(sp))
	}

	/**
	 * The converter's Sp result is packed back with the Sp type tag, the inverse of convertSpToDp.
	 */
	override fun dpToPackedSp(dp: Float): Long {
		return UnitPacking.packWithType(
            converter.dpToSp(dp),
            4294967296L
        )
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DensityWithConverter) return false

		// Float.compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which
		// keeps equality consistent with Float.hashCode used below.
		if (density.compareTo(other.density) != 0) return false
		if (fontScale.compareTo(other.fontScale) != 0) return false
		if (converter != other.converter) return false

		return true
	}

	override fun hashCode(): Int {
		var result = density.hashCode()
		result = 31 * result + fontScale.hashCode()
		result = 31 * result + converter.hashCode()
		return result
	}

	override fun toString(): String {
		return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
	}
}
