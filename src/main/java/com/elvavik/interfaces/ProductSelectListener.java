package com.elvavik.interfaces;

import com.elvavik.model.Product;

/**
 * Told when a product row of the shop is tapped.
 */
public interface ProductSelectListener {
    void onProductSelected(Product product);
}
