package com.garvedor.freelivestream.Models

/** A row of the highlights list that shows a native ad. */
class Ad
