package com.ellafen.card.tarots.network;

import c.a.e_2;

import e.d0;

import g.k;
import g.p.d_2;
import g.p.t;

/**
 * Service used to fetch a file from a single address.
 */
public interface AdsApiService {
    @d_2
    e_2<k<d0>> downloadFile(@t String url);
}
