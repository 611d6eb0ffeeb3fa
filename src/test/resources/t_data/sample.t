Trang một
Trang hai | còn nữa
