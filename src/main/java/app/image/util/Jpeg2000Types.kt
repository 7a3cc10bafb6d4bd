package app.image.util

/**
 * The decoder's options, with defaults underneath (JJ2000's parameter list).
 */
typealias ParameterMap = jj2000.j2k.util.ParameterList

/**
 * An image's bytes as the decoder reads them (JJ2000's random-access input over a stream).
 */
typealias Jpeg2000Input = jj2000.j2k.util.ISRandomAccessIO
